/*
 * Loads an existing mission into the edit screen's shared view model and starts downloading its
 * media. initData copies the mission's scalar fields into the base fragment and maps the stored
 * expected cost time onto an index in the duration list. It then walks the mission's stems: text
 * goes to the note, pictures and videos go to the preview list, and audio goes to a map keyed by
 * URL. Along the way it collects URL and file-name lists for each media type. After all stems are
 * read, it creates one Aria group download for each non-empty type and ORs bits into downloadState
 * to record which types had nothing to fetch.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base

import com.arialyy.aria.core.Aria
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.utils.MediaUtils

/**
 * Abstract base for mission edit fragments; subclasses inherit initData and the download fields it
 * fills.
 */
abstract class BaseMissionEdit: BaseMissionFragment() {

    private var subjectName = ""
    private var missionName = ""

    /**
     * Each URL list and its name list stay index-aligned, because initData appends the URL's file
     * name right after the URL, and Aria pairs them by position when naming the downloaded files.
     */
    var audioUrls = mutableListOf<String>()
    var audioNames = mutableListOf<String>() //每个音频的文件名，便于下载

    var audioTaskKey = ""
    /**
     * Task id returned by Aria when the audio group is created; it stays 0 when the mission has no
     * audio.
     */
    var audioTaskId = 0L
    /**
     * Folder the audio group is saved into; it is set only when audio exists.
     */
    var audioPath = ""

    /**
     * The photo and video fields below follow the same pattern as the audio ones.
     */
    var photoUrls = mutableListOf<String>()
    var photoNames = mutableListOf<String>()
    var photoTaskKey = ""
    var photoTaskId = 0L
    var photoPath = ""

    var videoUrls = mutableListOf<String>()
    var videoNames = mutableListOf<String>()
    var videoTaskKey = ""
    var videoTaskId = 0L
    var videoPath = ""

    override fun initData() {

        // Clears every state bit first, so the flags ORed in below reflect only this mission.
        viewModel.downloadState?.value = 0b0

        LogUtils.d("ceui: the title of mission is ${type}")
        LogUtils.d("ceui: when init, mission bean is ${viewModel.missionBean}",
            "audio file is ${viewModel.audioFiles.value}",
            "media data is ${viewModel.mediaDataList.value}")
        // Nothing is read or downloaded when no mission bean is set.
        viewModel.missionBean?.apply bean@{
            this@bean.learningCode?.apply {
                this@BaseMissionEdit.subjectId = this
            }
            this@bean.learningName?.apply {
                this@BaseMissionEdit.subjectName = this
            }
            this@bean.mission?.apply {
                missionName = this
            }
            subjectBean = this@bean.subject
            this@bean.beginTime?.apply {
                startTime = this
            }
            this@bean.endTime?.apply {
                this@BaseMissionEdit.endTime = this
            }
            // The expected cost time is matched against duration entries after integer division by
            // 60.
            this@bean.expectCostTime?.apply body@{
                duration = this@body

                viewModel.durationList.value?.forEachIndexed { index, s ->
                    try {
                        // Drops the last two characters before parsing; for example, an entry
                        // "30xx" gives "30", and an expected cost of 1800 gives 1800 / 60 = 30, so
                        // durationPos becomes that entry's index. Entries that are shorter than
                        // two characters or not numeric throw, are caught, and leave durationPos
                        // unchanged.
                        val value = s.substring(0, s.length - 2)
                        if (value.isBlank()) {
                            durationPos = 0
                        } else {
                            if (value.toLong() == this@body / 60) {
                                durationPos = index
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Stems are handled in order, so the preview items and URL lists keep the mission's
            // stem order; types other than the four listed are ignored.
            this@bean.stems?.forEach { response ->

                //辅助多媒体变化监听的work，在initData里面用安全调用操作符会导致对应的变量为null
                if (viewModel.downloadFiles.value == null) {
                    viewModel.downloadFiles.value = mutableListOf()
                }
                when(response.type) {
                    "text" -> {
                        viewModel.note = response.content
                    }
                    "pic" -> {
                        //辅助多媒体变化监听的work，在initData里面用安全调用操作符会导致对应的变量为null
                        if (viewModel.mediaDataList.value == null) {
                            viewModel.mediaDataList.value = mutableListOf()
                        }
                        // A stem with null content adds nothing.
                        response.content?.apply url@ {
                            viewModel.mediaDataList.value?.add(
                                MediaPreviewBean(
                                    this@url
                                )
                                )
                            photoUrls.add(this)
                            // The file name is the text after the last slash, for example
                            // a/b/c.jpg gives c.jpg.
                            photoNames.add(this.split("/").last())
                        }
                    }
                    "audio" -> {

                        //辅助多媒体变化监听的work，在initData里面用安全调用操作符会导致对应的变量为null
                        if (viewModel.audioFiles.value == null) {
                            viewModel.audioFiles.value = mutableMapOf()
                        }
                        response.content?.apply url@{
                            // The stored value is whatever MediaUtils.getAudioDuration returns for
                            // this URL.
                            viewModel.audioFiles.value?.put(this@url, MediaUtils.getAudioDuration(this@url))
                            audioUrls.add(this@url)
                            audioNames.add(this@url.split("/").last())
                        }
                    }

                    "video" -> {
                        //辅助多媒体变化监听的work，在initData里面用安全调用操作符会导致对应的变量为null
                        if (viewModel.mediaDataList.value == null) {
                            viewModel.mediaDataList.value = mutableListOf()
                        }

                        response.content?.apply url@ {
                            // Videos go into the same preview list as pictures, but with a second
                            // argument of 0 that pictures omit.
                            viewModel.mediaDataList.value?.add(
                                MediaPreviewBean(
                                    this@url,
                                    0
                                )
                            )
                            videoUrls.add(this@url)
                            videoNames.add(this@url.split("/").last())
                        }

                    }
                }
            }

            // Bit 0b0001 marks no audio, 0b0100 marks no photos and 0b0001_0000 marks no videos,
            // while 0b0100_0000 is set whenever any group task is created. For example, a mission
            // with no audio, some photos and no video gives 0b0001 | 0b0100_0000 | 0b0001_0000 =
            // 0b0101_0001.
            if (audioUrls.isEmpty()) {
                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0001)
            } else {

                // Each type gets its own folder under the app's files directory, named by the
                // mission id, or by the current time in milliseconds when the id is null.
                audioPath = context?.filesDir?.absolutePath + "/audios_" + (viewModel.missionBean?.id ?: System.currentTimeMillis())
                // Aria downloads all the URLs as one group into that folder and names the files
                // from the aligned name list; unknownSize lets the group start without known file
                // sizes, and create returns the task id.
                audioTaskId = Aria.download(this@BaseMissionEdit)
                    .loadGroup(audioUrls)
                    .setDirPath(audioPath)
                    .setSubFileName(audioNames)
                    .unknownSize()
                    .create()

                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0100_0000)
            }

            if (photoUrls.isEmpty()) {
                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0100)
            } else {
                photoPath = context?.filesDir?.absolutePath + "/photos_" + (viewModel.missionBean?.id ?: System.currentTimeMillis())
                photoTaskId = Aria.download(this@BaseMissionEdit)
                    .loadGroup(photoUrls)
                    .setDirPath(photoPath)
                    .setSubFileName(photoNames)
                    .unknownSize()
                    .create()
                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0100_0000)
            }

            if (videoUrls.isEmpty()) {
                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0001_0000)
            } else {
                videoPath = context?.filesDir?.absolutePath + "/videos_" + (viewModel.missionBean?.id ?: System.currentTimeMillis())
                videoTaskId = Aria.download(this@BaseMissionEdit)
                    .loadGroup(videoUrls)
                    .setDirPath(videoPath)
                    .setSubFileName(videoNames)
                    .unknownSize()
                    .create()
                viewModel.downloadState.value = viewModel.downloadState.value?.or(0b0100_0000)
            }

            LogUtils.d(
                "ceui: audio task id is $audioTaskId",
                "photo task id is $photoTaskId",
                "video task id is $videoTaskId",
                "audio path is $audioPath",
                "photo path is $photoPath",
                "video path is $videoPath",
                "audio names is $audioNames",
                "photo names is $photoNames",
                "video names is $videoNames")
        }
    }

}
