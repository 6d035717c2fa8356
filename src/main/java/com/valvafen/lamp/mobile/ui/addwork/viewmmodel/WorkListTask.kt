package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

// Coroutine body with nothing to do.
private suspend fun WorkViewModel.workListTask() {

}
