package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionListF(private val mode: String? = null) : Fragment() {

    val vm: MissionsVM by viewModels<MissionsVM>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                Missions(mode)
            }
        }.also {
            // The list loads only when a mode is given; a null mode shows Missions with no fetch.
            mode?.let { vm.getMissionList(it) }
        }
    }
}
