/*
 * A Hilt-injected view model that passes the repository to BaseViewModel and adds no members of
 * its own.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.repository.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WorkDataViewModel @Inject constructor(private val repository: MainRepository) :
    BaseViewModel(repository){
}
