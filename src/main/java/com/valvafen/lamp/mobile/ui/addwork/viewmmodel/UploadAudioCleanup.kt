/*
 * A no-argument callback that, when invoked, removes the given audio keys from audioFiles and the
 * given entries from the model's extraDataList.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import com.valvafen.lamp.mobile.data.model.ReplenishParam

typealias UploadSuccessTask = () -> Unit

private class UploadAudioCleanup(
    private val removedAudioFiles: Map<String, Int>,
    private val removedExtraData: List<ReplenishParam>,
    private val audioFiles: MutableMap<String, Int>?,
    private val model: WorkViewModel
) : UploadSuccessTask {

    override fun invoke() {
        // A null audioFiles skips only the key removal; the extra data step still runs.
        audioFiles?.let {
            removedAudioFiles.forEach { entry ->
                it.remove(entry.key)
            }
        }

        removedExtraData.forEach {
            model.extraDataList.remove(it)
        }
    }
}
