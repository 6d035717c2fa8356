package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionListVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MissionListFr : Fragment() {

    private var mode : String?=null
    companion object{
        /**
         * Shared by every instance and kept for the life of the process, not of one fragment.
         */
        val startTime = mutableStateOf<Long?>(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reread on every view creation so a mode from the arguments is always current.
        mode = arguments?.getString("mode")
        // Declared but never read, so the lazy view model is never created here.
        val vm by viewModels<MissionListVM>()
        return ComposeView(requireActivity()).apply {
            setContent {
                MissionLists2(mode, findNavController())
            }
        }
    }
}
