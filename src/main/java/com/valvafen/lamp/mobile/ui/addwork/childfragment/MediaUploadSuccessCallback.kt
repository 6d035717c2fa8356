/*
 * Handles a successful image and video upload. When mediaDataList is non-empty, it rebuilds
 * replenishParamList by pairing each media item with the upload result at the same index. An item
 * with no duration is tagged "pic" and any other item "video", and the entries are appended to the
 * view model's replenishParamList. The callback then posts Result.Loading to mediaUploadResult and
 * ORs bit 0x40 into uploadState.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UploadBean
import com.valvafen.lamp.mobile.http.Result

import okhttp3.internal.toHexString

internal class MediaUploadSuccessCallback(
    private val mission: Mission,
    private val replenishParamList: MutableList<ReplenishParam>
) : (Response<UploadBean>) -> Unit {
    override fun invoke(
        it: Response<UploadBean>
    ) {
        // A null or empty mediaDataList skips the rebuild, but control still reaches the posting
        // and state update below.
        mission.viewModel.mediaDataList.value?.takeIf { list -> list.isNotEmpty() }?.run {
            // 集合中已有数据时先清空，再按本次图片和视频上传结果重新填充
            if (replenishParamList.isNotEmpty()) {
                LogUtils.d(
                    "dev_test: replenishParamList of media is not empty, clear it",
                    "replenishParamList = $replenishParamList"
                )
                replenishParamList.clear()
            }

            // Pairing is by position, so mediaResults[index] must belong to mediaDataList[index].
            // If mediaResults is non-empty but shorter, this[index] throws
            // IndexOutOfBoundsException.
            forEachIndexed { index, bean ->
                mission.viewModel.mediaResults.run {
                    // 没有上传结果时直接结束，不再更新上传状态
                    if (isEmpty()) {
                        // forEachIndexed and run are inline, so this returns from invoke itself
                        // and the posting and uploadState update are skipped as well.
                        return
                    }
                    // For example, an item with a null duration becomes ("pic", path, id), while a
                    // duration of 0 still counts as "video".
                    if (bean.duration == null) {
                        replenishParamList.add(
                            ReplenishParam(
                                "pic",
                                this[index].path,
                                this[index].id
                            )
                        )
                    } else {
                        replenishParamList.add(
                            ReplenishParam(
                                "video",
                                this[index].path,
                                this[index].id
                            )
                        )
                    }
                }
            }

            // This appends without removing existing entries, so repeated calls add the media
            // entries again.
            mission.viewModel.replenishParamList.addAll(replenishParamList)
            LogUtils.d(
                "dev_test: media upload success, add it to replenish param list",
                "replenishParamList=${replenishParamList}",
                "{viewModel.replenishParamList}=${mission.viewModel.replenishParamList}"
            )
        }
        mission.viewModel.mediaUploadResult.postValue(Result.Loading)
        mission.viewModel.uploadState.value =
            mission.viewModel.uploadState.value?.or(0b1000000)
        LogUtils.d("dev: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
    }
}
