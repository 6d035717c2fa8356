/*
 * A callback of the same shape, removing the given media items from mediaDataList and the given
 * parameters from the model's extraDataList when invoked.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.data.model.ReplenishParam

private class UploadMediaDataCleanup(
    private val removedMediaData: List<MediaPreviewBean>,
    private val removedReplenishParam: List<ReplenishParam>,
    private val mediaDataList: MutableList<MediaPreviewBean>?,
    private val model: WorkViewModel
) : UploadSuccessTask {

    override fun invoke() {
        removedMediaData.forEach {
            // Each call drops only the first equal element; absent items and a null list leave
            // nothing changed.
            mediaDataList?.remove(it)
        }

        removedReplenishParam.forEach {
            model.extraDataList.remove(it)
        }
    }
}
