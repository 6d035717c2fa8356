/*
 * A screen where a parent reviews and corrects one homework mission. It reads the mission id,
 * title and checked flag from the launching Intent, asks CheckWorkViewModel for the content, and
 * picks picture, video or audio mode from the first item's type. In picture mode each item is a
 * PhotoView page that can be doodled or captioned in the picture editor, with recorded voice notes
 * per page; in video and audio modes a full-screen dialog collects one text note plus voice notes.
 * Sending runs a chain driven by the upload LiveData observer: edited bitmaps are uploaded one at
 * a time, then voice files, each success appending a CorrectParam to resultList, and finally
 * addComment submits the whole list. Shared fields such as uploadPosition, checkType and the
 * static bitmaps list carry the chain's state, so each upload has to finish before the next one
 * starts.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.data.UserToken;
import com.valvafen.lamp.mobile.data.model.CorrectParam;
import com.valvafen.lamp.mobile.data.model.HomeWorkContent;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.data.model.UploadBean;
import com.valvafen.lamp.mobile.data.model.WorkComment;
import com.valvafen.lamp.mobile.databinding.ItemCheckAudioBinding;
import com.valvafen.lamp.mobile.databinding.ItemCheckworkBinding;
import com.valvafen.lamp.mobile.ext.ImageExt;
import com.valvafen.lamp.mobile.ui.addwork.dialog.AudioRecordDialog;
import com.valvafen.lamp.mobile.utils.DialogUtils;
import com.valvafen.lamp.mobile.utils.DownloadUtils;
import com.valvafen.lamp.mobile.utils.FileUtils;
import com.valvafen.mvvm.data.model.Result;
import com.valvafen.mvvm.data.network.ApiException;
import com.valvafen.mvvm.data.network.OnFailure;
import com.valvafen.mvvm.data.network.OnSuccess;
import com.valvafen.mvvm.util.ResUtils;
import com.valvafen.mvvm.util.SimpleLogUtils;
import com.valvafen.mvvm.util.ToastUtils;
import com.vachel.editor.PictureEditActivity;
import com.vachel.editor.PictureEditor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@AndroidEntryPoint(CheckBaseActivity.class)
public class OperateWorkActivity extends Hilt_OperateWorkActivity {

    /**
     * Log tag shared by most Log and SimpleLogUtils calls in this activity.
     */
    private static final String tag = "CheckWorkViewModel";
    /**
     * The same key is read back from DataHelper in onActivityResult to fetch the bitmap the editor
     * produced.
     */
    public static final String FINISH_EDITED =
        "finish_edited_bitmap";//定义了一个名为 FINISH_EDITED 的公共常量，用于标识编辑完成的图片操作。

    /**
     * Passed to startActivityForResult in launchWenBen and matched again in onActivityResult, so
     * both places must keep using this constant.
     */
    private static final int DOODLE_PICTURE = 1;//定义了一个名为 DOODLE_PICTURE 的常量，用于标识涂鸦图片操作。

    private static String commentString;
    /**
     * Holds one PhotoChange per edited page: onActivityResult removes any entry for the current
     * page before adding the new one. Because the list is static, every instance of this activity
     * shares it until onDestroy clears it.
     */
    private static List<PhotoChange> bitmaps = new ArrayList<>();
    /**
     * Content URL of the page now shown, set in initViewPager and on every page change, and handed
     * to the editor as the "imageUrl" extra.
     */
    private String url = "";
    private CheckWorkViewModel viewModel;
    private ItemCheckworkBinding binding;
    private String workMissionId;
    private String title;
    /**
     * Work items from the server; index i is ViewPager page i, and item 0 alone decides workType
     * and is the media played in video and audio modes.
     */
    private List<HomeWorkContent> list = new ArrayList<>();
    /**
     * Saved comments of an already checked mission, filled by the workCommentList observer and
     * consumed by loadCommentUI.
     */
    private List<WorkComment> checkList = new ArrayList<>();
    private ContentAdapter adapter;

    /**
     * Stays 0 until the content arrives and stays 0 for an unknown first-item type, in which case
     * none of the type switches in this class match.
     */
    private int workType = 0;
    private final int TYPE_PICTURE = 1;
    private final int TYPE_VIDEO = 2;
    private final int TYPE_VOICE = 3;
    /**
     * Index of the selected page; new AudioInfo objects are tagged with it so VoiceAdapter fills
     * only the rows that belong to the visible page.
     */
    private int currentPosition = 0;

    // 内容示例列表
    private List<AudioInfo> voiceList = new ArrayList<>();
    /**
     * Backing list shared by every VideoOrAudioCheckAdapter (the main one and those of both
     * dialogs); entries of type 0 hold the text note and entries of type 1 hold a voice note.
     */
    private List<VideoCheckInfo> videoOrAudioCheckList = new ArrayList<>();
    /**
     * Voice notes added during the currently open VideoCommentDialog; the dialog's dismiss
     * listener clears it.
     */
    private List<VideoCheckInfo> stageVideoOrAudioCheckList = new ArrayList<>();

    // 默认是图片检查点
    private String checkType = "pic";
    /**
     * checkType is set to one of these values before each upload and is read by addResult and
     * onActivityResult, so it labels both the CorrectParam and the stored PhotoChange.
     */
    private final String TYPE_PHOTO = "pic";
    private final String TYPE_AUDIO = "audio";
    private final String TYPE_TEXT = "text";

    private VoiceAdapter voiceAdapter;
    private VideoOrAudioCheckAdapter videoOrAudioCheckAdapter;
    private boolean isClickedSend = false;
    /**
     * Whether the encouragement button is enabled; onCreate restores it from the "user"
     * preferences under the mission id, where the click handler writes false.
     */
    private boolean isClickedEnery = true;
    /**
     * Most recent progress-polling thread; a new one is started each time playback resumes and it
     * keeps looping while isSeekBarChanging is true.
     */
    private Thread thread;
    /**
     * Shared player for short voice notes; playMedia stops and resets it before every new source,
     * and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Plays the audio homework itself (list item 0), created when the play button is tapped and
     * controlled by the progress panel.
     */
    private MediaPlayer commitMediaPlayer;
    private ConnectivityManager manager;
    private AnimationDrawable animationDrawable;
    /**
     * Icon pairs for the play animation: ivItemVoice and ivLastItemVoice belong to the dialog
     * lists, ivItem2Voice and ivLastItem2Voice to the picture-mode list; the "Last" field
     * remembers the previously tapped row so stopAnimation can reset it too.
     */
    private ImageView ivItemVoice, ivLastItemVoice, ivItem2Voice, ivLastItem2Voice;
    private ItemCheckAudioBinding audioBinding;
    private AudioRecordDialog audioRecordDialog = null;
    /**
     * 已添加的录音文件，防止重复添加
     */
    private List<String> mAudioFile = new ArrayList<>();

    /**
     * 已录制的音频条数
     */
    private int audioRecordLoadTimes = 0;

    /**
     * 本次录音对话框中新增的录音条数
     */
    private int dialogLoadTimes = 0;

    /**
     * 已批改界面不能再点击，点击后的toast提示
     */
    private String checkedStr = "作业已批改，无法再编辑！";

    // 检查完后的结果
    List<CorrectParam> resultList = new ArrayList<>();

    /**
     * One PhotoView per work item, built in initViewPager and indexed by currentPosition when an
     * edit result or a saved comment image arrives.
     */
    private PhotoView[] photoViews;

    /**
     * The open VideoCommentDialog or null; the dismiss listener clears it, and onVoiceRecord
     * returns early while it is null.
     */
    private VideoCommentDialog dialog;

    /**
     * Progress panel state: showSeekBar toggles the panel, isSeekBarChanging is the loop condition
     * of every polling thread so setting it false ends them, isAudioPlay mirrors play or pause,
     * and waveIndex cycles 0 to 24 for the wave view.
     */
    private boolean showSeekBar = false;
    private boolean isSeekBarChanging = true;
    private boolean isAudioPlay = true;
    private int waveIndex = 0;

    private ShowCommentDialog showdialog;

    /**
     * Formats the player's millisecond duration and positions through the minutes and seconds
     * fields for the time labels.
     */
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");

    /**
     * 这个Boolean变量用于标识当前是否在对话框中。
     */
    private boolean isInDialog = false;
    /**
     * 这个Boolean变量用于标识当前内容是否已经更改。
     */
    private boolean isCurrentChanged = false;

    /**
     * Index into bitmaps, voiceList or videoOrAudioCheckList for the current step of the upload
     * chain; it is set back to 0 when the chain moves from photos to voices and again when it
     * ends.
     */
    private int uploadPosition = 0;//定义了一个名为uploadPosition的变量用于追踪上传位置。

    /**
     * Last text note written or loaded, used to prefill the next VideoCommentDialog.
     */
    private String dialogText = "";//定义了一个名为 dialogText 的字符串变量，通常用于对话框的文本内容。

    /**
     * Both positions are compared with the deleted row's position in the adapters, so deleting the
     * row that is playing stops playback.
     */
    private int voicePosition = 0;//点击播放的语音在列表中的位置。
    private int voice2Position = 0;//批注对话框中点击播放的语音在列表中的位置。

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {//定义了一个继承的 onCreate 方法，用于初始化操作。

        super.onCreate(savedInstanceState);
        binding = ItemCheckworkBinding.inflate(getLayoutInflater());//通过 ViewBinding 填充布局。
        getInformation();//该方法用于获取从上一个 Activity 传递过来的数据。
        setContentView(binding.getRoot());//这一行设置 Activity 的内容视图为 binding 根视图。这使得后续可以通过 binding 访问和操作布局中的视图元素。
        checkPermission();//检查应用是否被授予特定权限。
        initClick();//初始化点击监听事件。
        // initType needs workMissionId, so getInformation must run before it; initClick uses
        // binding, so the layout has to be inflated first.
        initType();//获取作业内容并监听数据回调。
        mediaPlayer = new MediaPlayer();

        //  透明状态栏
        BarUtils.transparentStatusBar(this);
        //  字体颜色设置为暗色
        BarUtils.setStatusBarLightMode(this, true);
        // With a transparent status bar the toolbar is padded by the bar's height so its content
        // sits below the status bar.
        binding.toolbar1.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // A missing key gives true, so the encouragement button stays enabled until the click
        // handler stores false for this mission.
        SharedPreferences userSP = getSharedPreferences("user", MODE_PRIVATE);
        if (userSP != null) {
            isClickedEnery = userSP.getBoolean(workMissionId, true);
            btnEnergyState(isClickedEnery);
        }

        checkNetworkState();
    }

        /**
     *  初始化 ViewModel，请求作业内容并监听各个数据回调。
     */
    private void initType() {
        viewModel = new ViewModelProvider(this).get(CheckWorkViewModel.class);//创建CheckWorkViewModel的实例。
        // The request is made before the observers below are registered; LiveData hands the latest
        // value to an observer when it attaches, so a fast reply is still delivered.
        viewModel.getWorkContent(workMissionId);//获取作业内容。
                showLoading();
        // 作业详情
        viewModel.workContentData.observe(this, new Observer<Result<Response<List<HomeWorkContent>>>>() {
            @Override
            public void onChanged(Result<Response<List<HomeWorkContent>>> responseResult) {
                Response<List<HomeWorkContent>> data = responseResult.getData();
                // On a non-zero code only a toast is shown and list keeps its previous contents,
                // so no UI is built for this mission.
                if (data.getCode() != 0) {
                    Log.d(tag, "getWorkContent failed,  data.getCode() != 0 ");
                    showToastShort("获取数据失败，请稍后重试");
                    hideLoading();
                } else {
                    list = data.getData();

                    // 判断一下该作业是否有返回，没有返回的话，直接结束加载
                    if (list.size() == 0) {
                        SimpleLogUtils.INSTANCE.d("1207debug", "list.size() == 0");
                        hideLoading();

                        return;
                    }

                    // Only the first item's type picks the mode; for example a first item of type
                    // "video" sets TYPE_VIDEO, and any unlisted type leaves workType at 0.
                    SimpleLogUtils.INSTANCE.d("initRecyclerView", list.get(0).getType());
                    // 根据第一条内容的类型确定作业类型
                    switch (list.get(0).getType()) {
                        case TYPE_PHOTO:
                            workType = TYPE_PICTURE;
                            SimpleLogUtils.INSTANCE.d(tag, "type = pic");
                            break;
                        case "video":
                            workType = TYPE_VIDEO;
                            SimpleLogUtils.INSTANCE.d(tag, "type = video");
                            break;
                        case TYPE_AUDIO:
                            workType = TYPE_VOICE;
                            SimpleLogUtils.INSTANCE.d(tag, "type = audio");
                            break;
                        default:
                            break;
                    }

                    initUI();
                    hideLoading();

                    // initRecyclerView creates voiceAdapter and videoOrAudioCheckAdapter, which
                    // loadCommentUI fills, so it must run before the saved comments are requested.
                    initRecyclerView();

                    // Saved comments are fetched only for a mission that is already checked, after
                    // the UI and adapters exist.
                    if (isChecked) {
                        viewModel.getWorkComment(workMissionId);
                        showLoading();
                    }
                }
            }
        });

        // 批改内容
        viewModel.workCommentList.observe(this, new Observer<Result<Response<List<WorkComment>>>>() {
            @Override
            public void onChanged(Result<Response<List<WorkComment>>> responseResult) {
                Response<List<WorkComment>> data = responseResult.getData();
                if (data.getCode() != 0) {
                    Log.d(tag, "getWorkComment failed,  data.getCode() != 0 ");
                    showToastShort("获取数据失败，请稍后重试");

                    hideLoading();
                } else {
                    // The returned list replaces checkList; loadCommentUI then shows the entries
                    // matching the current mode and page.
                    checkList = data.getData();
                    loadCommentUI();
                }
            }
        });

        // 上传语音文件或者图片
        viewModel.uploadBean.observe(this, new Observer<Result<Response<UploadBean>>>() {
            @Override
            public void onChanged(Result<Response<UploadBean>> responseResult) {
                handleResult(responseResult, new OnSuccess<Response<UploadBean>>() {
                    @Override
                    public void onSucceed(Response<UploadBean> data) {
                        UploadBean uploadBeanData = data.getData();
                            // Advances the upload chain after a successful upload. In picture mode
                            // with two edited pages and one voice note: photo 0 succeeds and photo
                            // 1 is sent; photo 1 succeeds, uploadPosition 2 reaches the bitmaps
                            // size, is reset to 0 and uploadVoiceFile sends voice 0 with checkType
                            // audio; that success gives uploadPosition 1, equal to the voiceList
                            // size, so it is reset and commitChange submits resultList.
                            switch (workType) {
                                case TYPE_PICTURE:
                                    if (data.getCode() != 0) {
                                        Log.d(tag, "uploadFile failed,  data.getCode() != 0 ");
                                        ToastUtils.showShort(OperateWorkActivity.this, "上传失败");
                                        hideLoading();
                                        return;
                                    } else {
                                        HomeWorkContent content = null;
                                        if (checkType.equals(TYPE_PHOTO)) {
                                            // The result is attached to the work item of the page
                                            // the edit or recording belongs to, taken from the
                                            // stored position rather than the visible page.
                                            content = list.get(bitmaps.get(uploadPosition).getPosition());
                                        } else if (checkType.equals(TYPE_AUDIO)) {
                                            content = list.get(voiceList.get(uploadPosition).getPosition());
                                        }

                                        addResult(content, uploadBeanData);

                                        uploadPosition++;

                                        if (checkType.equals(TYPE_PHOTO) && uploadPosition < bitmaps.size()) {

                                            uploadCurrentPagePhoto();
                                        } else if (checkType.equals(TYPE_PHOTO)) {
                                            uploadPosition = 0;

                                            uploadVoiceFile();
                                        } else if (checkType.equals(TYPE_AUDIO) && uploadPosition < voiceList.size()) {
                                            uploadVoiceFile();
                                        } else if (checkType.equals(TYPE_AUDIO) && uploadPosition >= voiceList.size()) {
                                            uploadPosition = 0;

                                            commitChange();
                                        }
                                    }
                                    break;
                                // Video and audio missions have a single work item, so every
                                // uploaded voice note is attached to item 0.
                                case TYPE_VIDEO:
                                case TYPE_VOICE:
                                    HomeWorkContent content = list.get(0);
                                    addResult(content, uploadBeanData);

                                    uploadPosition++;

                                    if (uploadPosition < videoOrAudioCheckList.size()) {
                                        uploadVoiceFile();
                                    } else {
                                        uploadPosition = 0;
                                        commitChange();
                                    }

                                    break;
                            }

                        hideLoading();
                    }
                }, new OnFailure() {
                    @Override
                    public void onFail(ApiException e) {
                        Log.d(tag, "net error");
                        hideLoading();
                        ToastUtils.showShort(OperateWorkActivity.this, "网络请求失败");
                        hideLoading();
                    }
                });
            }
        });

        // 提交修改并发送给孩子
        viewModel.resultMutableLiveData.observe(this, new Observer<Result<Response<String>>>() {
            @Override
            public void onChanged(Result<Response<String>> responseResult) {
                // The send button is disabled first and re-enabled only for error codes; after a
                // successful submit it keeps the "sent" text and stays disabled.
                btnSendState(false);

                Response<String> data = responseResult.getData();
                // This code is handled like the "already corrected" case: a toast is shown and the
                // send button is enabled again.
                if (data.getCode() == 204009) { // 已批改，不能再进行编辑
                    showToastShort("作业已批改，无法再编辑！");

                    btnSendState(true);
                } else if (data.getCode() != 0) {
                    Log.d(tag, "uploadFile failed,  data.getCode() != 0 ");
                    btnSendState(true);
                } else {
                    showToastShort("检查结果已发送给孩子");
                    // Setting isChecked blocks further edits, recordings and sends through the
                    // isChecked checks in the click handlers.
                    isChecked = true;
                    hideLoading();
                }
            }
        });

        //删除回调
        viewModel.dataDelete.observe(this, new Observer<Result<Response<String>>>() {
            @Override
            public void onChanged(Result<Response<String>> responseResult) {
                Response<String> data = responseResult.getData();
                if (data.getCode() != 0) {
                    showToastShort("网络异常，删除失败");
                    Log.d(tag, "delWorkData failed,  data.getCode() != 0 ");
                }
                // A successful delete closes the screen; a failed one only shows a toast and logs.
                if (data.getCode() == 0) {
                    showToastShort("删除成功");

                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the homework audio here has the same effect as the pause button, including
        // clearing isSeekBarChanging so the polling thread leaves its loop.
        if (commitMediaPlayer != null && isAudioPlay) {
            commitMediaPlayer.pause();

            isSeekBarChanging = false;
            isAudioPlay = false;
            binding.ivAudioPause.setImageResource(R.drawable.start);
        }
        //  暂停音频
        stopMedia();

        //  暂停视频
        if (binding.videoView.mediaInterface != null) {
            // The video player is paused only when it already has a media interface, that is after
            // playback was set up in initVideoView.
            binding.videoView.mediaInterface.pause();

            binding.videoView.onStatePause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();

        // The UI-thread label updates posted by the polling threads check binding for null because
        // it is cleared here.
        binding = null;
        resultList.clear();
        list.clear();
        checkList.clear();
        // bitmaps is static, so it has to be cleared here or its edited pages would still be
        // present in the next instance of this screen.
        bitmaps.clear();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 停止音频
    private void stopMedia() {//停止音频播放
        // 音乐停止
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // stop is called only while playing; playMedia stops and resets the player before each
            // reuse anyway.
            mediaPlayer.stop();
        }

        // 动画停止
        stopAnimation();
    }

    // 加载批改过的界面
    private void loadCommentUI() {//加载已批改的作业内容，根据作业类型显示不同的检查界面
        showLoading();

        // In picture mode only comments whose workDataId equals the current page's item id are
        // applied: an image comment replaces the page image, an audio comment becomes an AudioInfo
        // in voiceList tagged with the current page, and text is only logged. The page-change
        // listener clears voiceList and calls this again for each page of a checked mission.
        if (workType == TYPE_PICTURE) {
            SimpleLogUtils.INSTANCE.d(tag, "work type : pic");

            for (WorkComment workComment : checkList) {
                if (list.get(currentPosition).getId().equals(workComment.getWorkDataId())) {
                    switch (workComment.getType()) {
                        case TYPE_PHOTO:
                            SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : pic");

                            // The page's current drawable is used as placeholder so the original
                            // stays visible while the corrected image loads.
                            Glide.with(this)
                                .load(workComment.getContent())
                                .placeholder(photoViews[currentPosition].getDrawable())
                                .into(photoViews[currentPosition]);
                            break;
                        case TYPE_TEXT:
                            SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : text");

                            break;
                        case TYPE_AUDIO:
                            SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : audio");
                            // The duration is measured by preparing the comment's content path,
                            // giving whole seconds for the row label and width.
                            int audioTime = getVoiceTimeByPath(workComment.getContent());
                            AudioInfo audioInfo = new AudioInfo(workComment.getContent(), audioTime, currentPosition);
                            voiceList.add(audioInfo);
                            voiceAdapter.notifyDataSetChanged();

                            break;
                    }
                }
            }
        } else {
            // In video and audio modes every saved comment is used regardless of page: text goes
            // through addVideoOrAudioCheckList with addToResults false so it is shown without
            // being queued again, and audio becomes a type-1 entry.
            SimpleLogUtils.INSTANCE.d(tag, "work type : video/audio");

            for (WorkComment workComment : checkList) {
                switch (workComment.getType()) {
                    case TYPE_PHOTO:
                        SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : pic");
                        break;
                    case TYPE_TEXT:
                        SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : text");
                        addVideoOrAudioCheckList(workComment.getContent(), false);

                        break;
                    case TYPE_AUDIO:
                        SimpleLogUtils.INSTANCE.d(tag, "loadCommentUI type : audio");
                        int audioTime = getVoiceTimeByPath(workComment.getContent());
                        AudioInfo audioInfo = new AudioInfo(workComment.getContent(), audioTime, currentPosition);
                        addVideoOrAudioCheckList(new VideoCheckInfo(audioInfo));

                        break;
                }
            }
        }

        hideLoading();
    }

    /**
     * 根据文件路径得到音频时间
     *
     * @param filePath：保存录音的路径
     * @return 音频时长（秒）
     */
    private int getVoiceTimeByPath(String filePath) {
        // A separate player is created and released on every call so the shared mediaPlayer keeps
        // its state.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Integer division truncates to whole seconds, for example 4500 ms gives 4.
        int duration = (mediaPlayer.getDuration()) / 1000;
        mediaPlayer.release();

        return duration;
    }

        /**
     *  设置RecyclerView
     */
    private void initRecyclerView() {//初始化RecyclerView用于显示批注语音
        SimpleLogUtils.INSTANCE.d("initRecyclerView", "initRecyclerView()");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);

        SimpleLogUtils.INSTANCE.d("initRecyclerView", workType + "");
        // Picture mode gets a VoiceAdapter over voiceList whose tap plays the note and animates
        // its icon; video and audio modes get a VideoOrAudioCheckAdapter over
        // videoOrAudioCheckList, which the dialogs show through their own adapters.
        switch (workType) {
            case TYPE_PICTURE:
                voiceAdapter = new VoiceAdapter();

                voiceAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    // 上一个状态
                    ivLastItem2Voice = ivItem2Voice;
                    ivItem2Voice = (ImageView) view.findViewById(R.id.iv_icon_audio);
                    playMedia(voiceList.get(position).getFilePath());
                    voicePosition = position;
                    // The completion listener is set again on each tap; it only stops the icon
                    // animation.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//创建一个OnCompletionListener对象，用于监听音频播放完成的事件并在播放完成后停止动画效果
                        @Override//方法用于实现接口的具体逻辑
                        public void onCompletion(MediaPlayer mp) {
                            stopAnimation();
                        }
                    });
                });

                break;
            case TYPE_VIDEO:
            case TYPE_VOICE:
                videoOrAudioCheckAdapter = new VideoOrAudioCheckAdapter();
                videoOrAudioCheckAdapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                        playMedia(videoOrAudioCheckList.get(position).getAudioInfo().getFilePath()));

                break;
        }
        // Only voiceAdapter is attached to the main list; in video and audio modes that field is
        // still null at this point.
        binding.recyclerView.setAdapter(voiceAdapter);
    }

    // 提交批改内容到服务器
    private void commitChange() {
        SimpleLogUtils.INSTANCE.d("viewModel", "commitChange()");
        // Sends resultList with the child id and mission id; the reply arrives in the
        // resultMutableLiveData observer, which sets the send button state.
        viewModel.addComment(UserToken.INSTANCE.getChildId(), workMissionId, resultList);
                showLoading();
    }

    // 播放音频 url
    private void playMedia(String url) {
        try {
            mediaPlayer.stop();
            // A player that has played must be reset before setDataSource can be called again;
            // stop alone leaves the old source loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback and the icon animation start only in
            // onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the listener after prepareAsync still works because the prepared event is
        // delivered later through the player's event handler on this thread.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                              @Override
                                              public void onPrepared(MediaPlayer mp) {
                                                  mp.start();
                                                  startAnimation();
                                                  SimpleLogUtils.INSTANCE.d("xumaoxin", "start");
                                              }
                                          }
        );
    }

    //播放音频的动画方法
    private void startAnimation() {
        // Any running animation is stopped first so only the newly tapped icon animates; when both
        // icon fields are set, animationDrawable ends up holding the picture-list one.
        stopAnimation();

        if (ivItemVoice != null) {
            ivItemVoice.setImageResource(R.drawable.button_play_animation);
            animationDrawable = (AnimationDrawable) ivItemVoice.getDrawable();//获取到 ivItemVoice 设置的帧动画资源，并将其赋值给 animationDrawable 变量。这样我们就可以方便地控制和操作这个帧动画了。
            animationDrawable.start();
        }

        if (ivItem2Voice != null) {
            ivItem2Voice.setImageResource(R.drawable.button_play_animation2);
            animationDrawable = (AnimationDrawable) ivItem2Voice.getDrawable();
            animationDrawable.start();
        }
    }

    //停止音频动画的方法。
    private void stopAnimation() {
        // Icons are reset only when an animation was running, and animationDrawable is cleared
        // afterwards, so a second call in a row does nothing.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable = null;

            // 开始时是空的
            if (ivLastItemVoice != null) {
                //  保持音频播放动画和录音动画的图标状态一致
                ivLastItemVoice.setImageResource(R.drawable.ic_audio_show);
                // Both the previous and the current icon go back to the static drawable, covering
                // a switch to another row before playback ended.
                ivItemVoice.setImageResource(R.drawable.ic_audio_show);
            }

            if (ivLastItem2Voice != null) {
                //  保持视频播放动画和视频录音动画的图标状态一致
                ivLastItem2Voice.setImageResource(R.drawable.ic_audio_show2);
                ivItem2Voice.setImageResource(R.drawable.ic_audio_show2);
                SimpleLogUtils.INSTANCE.d("lxd3344", "111111111111111");
            }
        }
    }

    /**
     * Applies the shared visibility rules through initUIByType, then lays out the screen for the
     * mode: audio mode plays item 0 through commitMediaPlayer after the play button is tapped,
     * video mode shows a cover and starts the video player on tap, and picture mode builds the
     * ViewPager. Each branch inflates the toolbar menu whose items the menu handler in initClick
     * serves.
     */
    private void initUI() {
        initUIByType();//根据作业类型（图片、视频、音频）初始化UI界面

        switch (workType) {
            case TYPE_VOICE://音频类型：如果是音频类型，显示评论文本区域和按钮，设置视频背景为音频作业的背景图片，显示音频播放视图，点击音频播放图标时开始播放音频。
                binding.commentText.setVisibility(View.VISIBLE);
                binding.btnComment.setVisibility(View.VISIBLE);
                binding.videoBg.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.VISIBLE);
                //这行代码在工具栏 binding.toolbar1 中加载语音视频菜单，即显示与语音视频相关的选项。
                binding.toolbar1.inflateMenu(R.menu.voice_video_menu);
                //这行代码将视频背景 binding.videoBg 的图片资源设置为音频作业的背景图片。这有助于用户了解当前内容是音频作业。
                binding.videoBg.setImageResource(R.drawable.audio_work3);
                //这行代码将播放按钮 binding.player 设置为可见状态。播放按钮用于触发音频的播放
                binding.player.setVisibility(View.VISIBLE);
                //这段代码为播放按钮设置了一个 OnClickListener，用于处理点击事件。当用户点击播放按钮时，它的实现如下：
                binding.player.setOnClickListener(v -> {
                    //首先，播放按钮被隐藏，因为它已经不再需要，因为音频正在播放中。
                    binding.player.setVisibility(View.GONE);
                    // 背景
                    //然后，视频背景的图片资源被重新设置为音频作业的背景图片，以保持视觉上的联系。
                    binding.videoBg.setImageResource(R.drawable.ic_bg_audio);
                    // 视图
                    //接着，音频视图被设置为可见状态，这是用于显示音频的按钮或界面元素。
                    binding.audioView.setVisibility(View.VISIBLE);

                    // A new player is created on each tap of the play button, and prepare loads
                    // the source synchronously before start.
                    commitMediaPlayer = new MediaPlayer();

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                commitMediaPlayer.setDataSource(list.get(0).getContent());
                                commitMediaPlayer.prepare();
                                commitMediaPlayer.start();

                                // The progress panel is set up only after start so the duration
                                // and position it reads are valid.
                                initProgressControl();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                });
                break;
            case TYPE_VIDEO://视频类型：如果是视频类型，执行以下操作：
                //显示评论文本区域和按钮。
                //显示视频播放区域。
                //加载语音视频菜单。
                //加载视频背景图片，并显示播放按钮。
                //点击播放按钮时，初始化视频播放界面。

                binding.commentText.setVisibility(View.VISIBLE);
                binding.btnComment.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.VISIBLE);

                binding.toolbar1.inflateMenu(R.menu.voice_video_menu);

                binding.videoBg.setVisibility(View.VISIBLE);
                // The content URL is loaded into the background view through Glide as the cover
                // shown before playback starts.
                Glide.with(this).load(list.get(0).getContent()).into(binding.videoBg);

                binding.player.setVisibility(View.VISIBLE);
                binding.player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initVideoView();
                    }
                });
                break;
            case TYPE_PICTURE://图片类型：如果是图片类型，执行以下操作：
                //显示图片查看区域。
                //隐藏评论按钮。
                //加载检查菜单。
                //初始化图片查看器。

                binding.viewPager.setVisibility(View.VISIBLE);
                binding.btnComment.setVisibility(View.INVISIBLE);

                binding.toolbar1.inflateMenu(R.menu.check_menu);
                // Must run after list is filled, because it sizes the photoViews array from list.
                initViewPager();
                break;
        }
    }

    /**
     * 初始化播放控制
     */
    private void initProgressControl() {
        // 更新一下网络状态
        checkNetworkState();

        // 总时长
        int duration = commitMediaPlayer.getDuration();
        // The duration in milliseconds goes through the minutes and seconds formatter for the
        // total-time label.
        binding.audioTime.setText(format.format(duration));

        // Tapping the wave view toggles the progress panel, with showSeekBar tracking whether it
        // is visible.
        binding.audioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showSeekBar) {
                    binding.progressControl.setVisibility(View.GONE);

                    showSeekBar = false;
                } else {
                    binding.progressControl.setVisibility(View.VISIBLE);

                    showSeekBar = true;
                }
            }
        });

        binding.ivAudioPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing clears isSeekBarChanging, which ends the polling loop; resuming
                // therefore has to start a new polling thread.
                if (isAudioPlay) {
                    commitMediaPlayer.pause();

                    isSeekBarChanging = false;
                    isAudioPlay = false;
                    binding.ivAudioPause.setImageResource(R.drawable.start);
                } else {
                    commitMediaPlayer.start();

                    isSeekBarChanging = true;
                    isAudioPlay = true;
                    binding.ivAudioPause.setImageResource(R.drawable.audio_pause);

                    // Each pass sleeps 200 ms, so the seek bar and time label update about five
                    // times a second, and waveIndex runs 0 to 24 then wraps, one wave cycle taking
                    // 25 passes or about 5 seconds.
                    thread = new Thread() {
                        @Override
                        public void run() {
                            while (isSeekBarChanging) {
                                binding.seekbar.setProgress(commitMediaPlayer.getCurrentPosition());

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding != null) {
                                            binding.audioNowTime.setText(format.format(commitMediaPlayer.getCurrentPosition()));
                                        }
                                    }
                                });

                                binding.audioView.setValue(waveIndex);

                                waveIndex++;
                                if (waveIndex > 24) {
                                    waveIndex = 0;
                                }
                                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(200));
                            }
                        }
                    };
                    thread.start();
                }
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {//设置快进按钮的点击事件。当用户点击快进按钮时，音频将快进3秒，并且进度条也会相应地更新以显示新的播放位置。
            @Override
            public void onClick(View v) {
                // Skips forward 3000 ms from the current position and moves the seek bar to the
                // new position right away instead of waiting for the next poll.
                commitMediaPlayer.seekTo(commitMediaPlayer.getCurrentPosition() + 3000);
                binding.seekbar.setProgress(commitMediaPlayer.getCurrentPosition());
            }
        });

        binding.ivBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips back 3000 ms from the current position and updates the seek bar the same
                // way as the forward button.
                commitMediaPlayer.seekTo(commitMediaPlayer.getCurrentPosition() - 3000);
                binding.seekbar.setProgress(commitMediaPlayer.getCurrentPosition());
            }
        });

        // The maximum is the duration in milliseconds, so seek bar progress values are player
        // positions and can be passed straight to seekTo.
        binding.seekbar.setMax(commitMediaPlayer.getDuration());
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the poll loop while the thumb is dragged keeps the loop from moving it
                // back to the playing position.
                isSeekBarChanging = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//这个回调方法在用户停止拖动进度条时执行。具体实现中，将音频进度设置为进度条当前位置。
                commitMediaPlayer.seekTo(seekBar.getProgress());
                binding.audioNowTime.setText(format.format(commitMediaPlayer.getCurrentPosition()));
                // Polling restarts only when audio was playing; after a drag while paused the bar
                // simply stays where it was released.
                if (isAudioPlay) {
                    isSeekBarChanging = true;
                    thread = new Thread() {
                        @Override
                        public void run() {
                            while (isSeekBarChanging) {
                                binding.seekbar.setProgress(commitMediaPlayer.getCurrentPosition());

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding != null) {
                                            binding.audioNowTime.setText(format.format(commitMediaPlayer.getCurrentPosition()));
                                        }
                                    }
                                });
                                binding.audioView.setValue(waveIndex);
                                waveIndex++;
                                if (waveIndex > 24) {
                                    waveIndex = 0;
                                }
                                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(200));
                            }
                        }
                    };
                    thread.start();
                }
            }
        });

        // First polling thread, started when playback begins; isSeekBarChanging starts true so it
        // runs right away.
        thread = new Thread() {
            @Override
            public void run() {
                while (isSeekBarChanging) {
                    binding.seekbar.setProgress(commitMediaPlayer.getCurrentPosition());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null) {
                                binding.audioNowTime.setText(format.format(commitMediaPlayer.getCurrentPosition()));
                            }
                        }
                    });
                    binding.audioView.setValue(waveIndex);

                    waveIndex++;
                    if (waveIndex > 24) {
                        waveIndex = 0;
                    }
                    LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(200));
                }
            }
        };
        thread.start();
        commitMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the poll loop ends, the play icon returns and the seek bar is
                // filled to its maximum.
                isSeekBarChanging = false;
                isAudioPlay = false;

                binding.ivAudioPause.setImageResource(R.drawable.start);
                binding.seekbar.setProgress(binding.seekbar.getMax());
            }
        });
    }

    /**
     *  根据作业类型来隐藏某些布局
     */
    private void initUIByType() {
        // Picture mode shows the text, voice and doodle entries; other modes hide them with
        // INVISIBLE, which keeps their space in the layout.
        if (workType == TYPE_PICTURE) {
            binding.relativeLayoutWord.setVisibility(View.VISIBLE);
            binding.relativeLayoutVoice.setVisibility(View.VISIBLE);
            binding.relativeLayoutPaint.setVisibility(View.VISIBLE);
        } else {
            binding.relativeLayoutWord.setVisibility(View.INVISIBLE);
            binding.relativeLayoutVoice.setVisibility(View.INVISIBLE);
            binding.relativeLayoutPaint.setVisibility(View.INVISIBLE);
        }
        //  如果是已批改的作业，则禁用发送按钮
        if (isChecked) {
            // For a checked mission the send button starts disabled with the "sent" text and the
            // small circle is shown.
            btnSendState(false);

            binding.smallCircle.setVisibility(View.VISIBLE);
        }

        //  设置标题
        binding.toolbar1.setTitle(title);
    }
        /**
     * 初始化并显示视频播放器。
     *
     */
    private void initVideoView() {//初始化并显示视频播放器
        // The cover and play button are hidden and the player view shown before playback of item 0
        // starts.
        binding.videoBg.setVisibility(View.GONE);
        binding.player.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.VISIBLE);

        String videoUrl = list.get(0).getContent();

        if (binding != null) {
            binding.videoView.setUp(videoUrl, "");
            binding.videoView.startVideo();
        }
    }
        /**
     *  从 Intent 中获取作业信息
     */
    private void getInformation() {
        //  通过 Intent 中的 Extra 数据来获取作业 id、是否已批改和标题
        Intent intent = getIntent();
        // The mission id is also used as the preference key for the encouragement flag and in
        // every view-model request of this screen.
        workMissionId = intent.getStringExtra("workMissionId");
        Log.d("CheckWorkViewModel", "workMissionId: " + workMissionId);

        // Missing extra means false, so the screen opens in edit mode unless the caller says the
        // mission is checked.
        isChecked = intent.getBooleanExtra("isChecked", false);
        title = intent.getStringExtra("title");
    }

        /**
     * 检查读取外部存储的权限，没有则申请
     */
    private boolean checkPermission() {
        // Returns true only when the permission is already granted; otherwise it asks with request
        // code 1 and returns false at once, before the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动文本编辑的方法
     * @param isText 表示是否要进行文本编辑。
     */
    private void launchWenBen(boolean isText) {
        Intent Intent = new Intent(OperateWorkActivity.this, PictureEditActivity.class);
        // 把当前页图片的 URL 放入 Intent 的额外数据中。
        Intent.putExtra("imageUrl", url);
        // 检查是否有当前的位图（bitmap）存在，如果有的话，将其复制到名为 "Current_bitmap" 的数据中。
        Bitmap bitmap = null;
        // bitmaps has at most one entry per page, because onActivityResult removes the old one
        // first, so this finds the page's latest edit, which is stored in DataHelper under
        // "Current_bitmap" next to the image URL.
        for (PhotoChange change : bitmaps) {
            if (change.getPosition() == currentPosition) {
                bitmap = change.getBitmap();
            }
        }
        // 如果当前页有编辑过的位图，将其副本保存到 DataHelper 中，否则保存 null。
        if (bitmap != null) {
            Bitmap tempBitmap = Bitmap.createBitmap(bitmap);
            DataHelper.getInstance().saveData("Current_bitmap", tempBitmap);
        } else {
            // Storing null clears any bitmap left from an earlier page, so the editor is not given
            // another page's edit.
            DataHelper.getInstance().saveData("Current_bitmap", null);
        }
        // 使用 Intent 启动 PictureEditActivity，请求码为 DOODLE_PICTURE。
        Intent.putExtra("boolean_is_text", isText);

        startActivityForResult(Intent, DOODLE_PICTURE);
    }

    /**
     *  更新发送按钮的文字和可用状态
     * @param isEnable
     */
    private void btnSendState(boolean isEnable) {//更改了发送按钮的文本和启用状态。
        // Enabled shows the before-send text and disabled shows the sent text, so this one call
        // keeps label and state in step.
        binding.sendCheckout.setText(isEnable ? getString(R.string.before_send)
                : getString(R.string.sent));

        binding.sendCheckout.setEnabled(isEnable);
    }

    /**
     * 设置鼓励按钮是否可用
     * @param isEnable
     */
    private void btnEnergyState(boolean isEnable) {
        binding.energyEncouragement.setEnabled(isEnable);
    }

    /**
     * 将位图写入临时文件后上传
     * @param bmp 要上传的位图
     */
    private void uploadFile(Bitmap bmp) {
        // The temp file gets prefix "tmp" and suffix "png" with no dot, while the data written is
        // JPEG at quality 100. If writing throws, the exception is only printed and no upload
        // starts, so the chain does not move on.
        try {
            //  file 是一个文件对象，它代表一个名为 "tmp" 的临时文件（后缀为 "png"）。File.createTempFile 方法用于创建一个唯一的临时文件，在系统的默认临时目录中创建文件。
            File file = File.createTempFile("tmp", "png");
            //   bos 是一个缓冲输出流，它包含了一个 FileOutputStream，用于将数据写入到 file 中。这使得可以将压缩的图像数据写入到文件中。bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos); 用于将位图数据压缩为 JPEG 格式，并将压缩结果写入到 bos 中。这一步将位图图像保存为文件。
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            //上传刚刚创建的 file 文件。
            uploadFile(file);
            //显示加载中界面，这可能指示上传操作正在进行，并给用户提供视觉反馈。
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  初始化点击
     */
    private void initClick() {
        binding.relativeLayoutPaint.setOnClickListener(new View.OnClickListener() {//绑定了涂鸦按钮的点击事件监听器，当用户点击涂鸦按钮时，会检查网络状态，和启动涂鸦功能或显示相应的提示消息。
            @Override
            public void onClick(View v) {
                checkNetworkState();

                // Checked missions refuse editing with the checkedStr toast; the doodle path opens
                // the editor with isText false.
                if (isChecked) {
                    ToastUtils.showShort(OperateWorkActivity.this, checkedStr);
                } else {
                    launchWenBen(false);
                }
            }
        });

        binding.relativeLayoutWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkState();

                if (isChecked) {
                    ToastUtils.showShort(OperateWorkActivity.this, checkedStr);
                } else {
                    launchWenBen(true);
                }
            }
        });

        checkPermission();//检查是否有权限访问外部存储。

        binding.toolbar1.setNavigationOnClickListener(v -> {//点击工具栏的导航按钮返回上一个页面。
            // 检查网络
            checkNetworkState();

            backPress();
        });

        // 工具栏按钮点击事件
        binding.toolbar1.setOnMenuItemClickListener(item -> {
            // Both delete items delete the item at currentPosition after confirmation; video and
            // audio modes never change currentPosition, so they delete item 0.
            switch (item.getItemId()) {
                case R.id.delete_work://删除当前作业操作
                case R.id.voice_video_delete:
                    View.OnClickListener listener = v -> {
                        viewModel.delWorkData(list.get(currentPosition).getId());
                    };

                    DialogUtils.INSTANCE.simpleDialog(
                        OperateWorkActivity.this,
                        R.string.del_work_title,
                        R.string.del_work_content,
                        R.string.cancel,
                        R.string.delete,
                        listener,
                        true,
                        false).show();
                    break;
                case R.id.save_photo: {//保存图片到本地
                    // 获取当前 PhotoView 的 Bitmap
                    Drawable currentDrawable = photoViews[currentPosition].getDrawable();
                    Bitmap currentBitmap = currentDrawable instanceof BitmapDrawable ? ((BitmapDrawable) currentDrawable).getBitmap() : null;
                    String fileName = "image_" + TimeUtils.date2String(new Date(), "yyyyMMdd_HHmmss") + ".jpg";
                    // Only a BitmapDrawable yields a bitmap; a page whose drawable is of another
                    // type, for example still loading into a placeholder, ends in the failure
                    // toast.
                    if (currentBitmap != null) {
                        // The file name is built from the current time with pattern
                        // yyyyMMdd_HHmmss and saved at quality 100 under the editor's relative
                        // path; a null Uri means the save failed.
                        Uri savePath = ImageExt.saveToAlbum(currentBitmap, OperateWorkActivity.this, fileName, PictureEditor.getInstance().getRelativePath(), 100);
                        if (savePath != null) {
                            Log.d("yhn", "savePath: "+savePath.getPath());
                            ToastUtils.showShort(OperateWorkActivity.this, "保存成功");
                        } else {
                            ToastUtils.showShort(OperateWorkActivity.this, "保存失败");
                        }
                    } else {
                        Log.d("yhn", "save_photo: 保存原始图片");
                        Bitmap currentBitmapNoChange = currentDrawable instanceof BitmapDrawable ? ((BitmapDrawable) currentDrawable).getBitmap() : null;
                        Uri savePath = currentBitmapNoChange != null ? ImageExt.saveToAlbum(currentBitmapNoChange, OperateWorkActivity.this, fileName, PictureEditor.getInstance().getRelativePath(), 100) : null;
                        if (savePath != null) {
                            Log.d("yhn", "savePath: "+savePath.getPath());
                            ToastUtils.showShort(OperateWorkActivity.this, "保存成功");
                        } else {
                            ToastUtils.showShort(OperateWorkActivity.this, "保存失败");
                        }
                    }
                    break;
                }
                case R.id.voice_video_save:
                    // 检查文件是否存在，避免造成重复下载
                    String url = list.get(0).getContent();
                    // The file name is the text after the last slash, for example "x/y/clip.mp4"
                    // gives "clip.mp4", and it is compared with the names in the download folder.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);

                    List<String> fileAllName = getFilesAllName();
                    boolean isFile = false;
                    // getFilesAllName returns null when the folder or its listing is missing, so
                    // null and empty both mean nothing was downloaded yet.
                    if (fileAllName != null && fileAllName.size() != 0) {
                        if (fileAllName.contains(fileName)) {
                            isFile = true;
                        }
                    }

                    if (isFile) {
                        showToastShort("请勿重新下载！");
                    } else {
                        downMp4(list.get(0).getContent());
                    }
                    SimpleLogUtils.INSTANCE.d("VideoUtils", list.get(0).getContent());
                    break;
                case R.id.look_energy://跳转到能量介绍页面
                    startActivity(new Intent(OperateWorkActivity.this, EnergyIntroduceActivity.class));
                    break;
                //其他情况无操作，默认返回true，表示事件已处理。
                default:
                    break;
            }
            return true;
        });
        // 提交修改，发送结果
        binding.sendCheckout.setOnClickListener(new View.OnClickListener() {//绑定了发送结果按钮的点击事件监听器：检查网络状态和作业是否已批改，没有批注时直接提交空文本结果，否则按作业类型先上传图片再上传语音文件。
            @Override
            public void onClick(View v) {
                // With no device bound, the click is ignored without any message.
                if (UserToken.INSTANCE.isNoDevice()) {
                    return;
                }

                // 检查网络
                checkNetworkState();

                // 已批改，不能再点击
                if (isChecked) {
                    showToastShort("作业已批改，无法再编辑！");
                    return;
                }

                // 判断是否有批注
                if ((bitmaps.size() == 0) && (videoOrAudioCheckList.size() == 0) && (voiceList.size() == 0)) {
                    // 没有批注，提交一条空文本结果
                    addTextResultNoCheck();

                    // With no annotations at all an empty text result is submitted directly,
                    // skipping the upload chain.
                    return;
                }

                // 上传语音文件或者图片
                if (workType == TYPE_PICTURE) {
                    uploadCurrentPagePhoto();
                } else {
                    // 只有语音
                    if (videoOrAudioCheckList.size() == 0) {
                        finish();//如果语音列表为空，则返回上一个页面
                        return;
                    }
                    uploadVoiceFile();
                }
            }
        });

        //  给孩子的鼓励
        binding.energyEncouragement.setOnClickListener(new View.OnClickListener() {//绑定了鼓励按钮的点击事件监听器，当用户点击该按钮时，会执行发送鼓励的相关操作。
            @Override
            public void onClick(View v) {
                if (UserToken.INSTANCE.isNoDevice()) {
                    return;
                }

                // 检查网络
                checkNetworkState();

                Map<String, Object> params = new HashMap<>();
                // The reward targets the item on the visible page, which is item 0 in video and
                // audio modes.
                params.put("workDataId", list.get(currentPosition).getId());
                params.put("energy", 10);//表示要奖励的能量
                viewModel.praiseEncourage(UserToken.INSTANCE.getChildId(), params);//给孩子发送鼓励

                btnEnergyState(false);//禁用鼓励按钮
                showToastShort("鼓励已发送给孩子");

                SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(workMissionId, false);
                // commit writes synchronously, so the disabled state is stored before the user can
                // leave and reopen the screen.
                editor.commit();
            }
        });

        /**
         * 这段代码是设置按钮的点击监听器。它会在点击按钮时执行一段代码，用于显示评论编辑对话框。
         */
        // 添加批注
        binding.btnComment.setOnClickListener(v -> {
            // 检查网络
            checkNetworkState();

            // All playback (homework audio, video and voice notes) is paused before a comment
            // dialog opens.
            if (commitMediaPlayer != null && isAudioPlay) {
                commitMediaPlayer.pause();

                isSeekBarChanging = false;
                isAudioPlay = false;
                binding.ivAudioPause.setImageResource(R.drawable.start);
            }
            //检查视频播放器中是否存在媒体接口。如果存在，暂停媒体并停止视频播放。
            if (binding.videoView.mediaInterface != null) {
                binding.videoView.mediaInterface.pause();

                binding.videoView.onStatePause();
            }
            //停止当前播放的媒体（可能是音频或视频）。
            stopMedia();

            // A checked mission gets the read-only ShowCommentDialog at the bottom; otherwise the
            // full-screen VideoCommentDialog for editing.
            if (isChecked) {//根据布尔值 isChecked 来决定显示不同的对话框。
                // 显示查看批注dialog
                showdialog = new ShowCommentDialog(this);
                WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置对话框的宽度为父容器的宽度。
                lp.gravity = Gravity.BOTTOM;//这行代码将对话框的位置设置为底部居中（为了在屏幕底部显示）
                showdialog.getWindow().setAttributes(lp);
                // 为新创建的对话框设置了一个 OnDismissListener，当对话框关闭时，尝试清空 showdialog 变量，以供后续的其他操作。
                showdialog.setOnDismissListener(dialog -> showdialog = null);
                // 显示对话框
                showdialog.show();
            } else {
                dialog = new VideoCommentDialog(this);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                // Dismissing clears the staged recordings, leaves dialog mode and drops the
                // reference so onVoiceRecord stops using this dialog.
                dialog.setOnDismissListener(dialog -> {
                    stageVideoOrAudioCheckList.clear();

                    this.isInDialog = false;
                    this.dialog = null;
                });
                dialog.show();
            }


        });
        //这段代码是一个按钮点击事件的监听器，当用户点击按钮时，会执行一系列操作，主要是录音功能的初始化和处理。
        binding.relativeLayoutVoice.setOnClickListener(view -> {
            mediaPlayer.stop();
            stopAnimation();//音频播放动画停止

            // 判断第二个语音图标，如果不为空，恢复成默认图标
            if (ivItem2Voice != null) {
                ivItem2Voice.setImageResource(R.drawable.ic_audio_show2);
                SimpleLogUtils.INSTANCE.d("lxd3344", "222222222222");
            }

            // 点击录音时，更新网络状态
            checkNetworkState();

            if (isChecked) {
                ToastUtils.showShort(this, checkedStr);
            } else {
                // Recordings added in the previous recorder session are folded into the running
                // count before the limit check; for example 3 earlier plus 1 from the last session
                // gives 4, which still opens the recorder, and the next attempt at 5 shows the
                // limit toast. Deleting a row decrements the count.
                audioRecordLoadTimes += dialogLoadTimes;
                dialogLoadTimes = 0;

                if (audioRecordLoadTimes < 5) {
                    audioRecordDialog = new AudioRecordDialog(this);
                    audioRecordDialog.show();
                    stopMedia();//停止正在播放的音频

                    audioRecordDialog.setCount(audioRecordLoadTimes);

                    // The recorder reports a map of file key to duration in seconds; keys already
                    // in mAudioFile are skipped so a key reported again is not added twice, and
                    // returning null satisfies the Unit return of the callback.
                    audioRecordDialog.setStopRecordAction(fileKey -> {
                        for (String key : fileKey.keySet()) {
                            if (!mAudioFile.contains(key)) {
                                SimpleLogUtils.INSTANCE.d("wsj", "load audiofile fileKey:" + key + ", audioTime:" + fileKey.get(key));
                                mAudioFile.add(key);

                                AudioInfo audioInfo = new AudioInfo(key, fileKey.get(key), currentPosition);
                                dialogLoadTimes++;

                                addVoiceList(audioInfo);
                            }
                        }

                        return null;
                    });
                } else {
                    showToastShort("一页最多录制五条语音哦");
                }
            }
        });
    }

    /**
     * 上传编辑过的图片，没有图片时直接上传语音
     */
    private void uploadCurrentPagePhoto() {
        // No edited pages means the chain starts directly with the voice notes.
        if (bitmaps.size() == 0) {
            uploadVoiceFile();
            return;
        }

        checkType = TYPE_PHOTO;
        // uploadPosition indexes bitmaps here; the observer increments it after each success and
        // calls back for the next page.
        uploadFile(bitmaps.get(uploadPosition).getBitmap());
    }

    /**
     * 上传音频文件
     */
    private void uploadVoiceFile() {
        switch (workType) {
            case TYPE_PICTURE:
                // With no voice notes the chain ends here: nothing edited either closes the
                // screen, otherwise the queued photo results are submitted.
                if (voiceList.size() == 0) {
                    // 没有语音时，没有图片就关闭页面，有图片就直接提交
                    if (bitmaps.size() == 0) {
                        finish();
                    } else {
                        commitChange();
                    }
                    return;
                }

                // uploadPosition indexes voiceList in this branch, and checkType audio tells the
                // observer to look up the page through the voice entry.
                AudioInfo audioInfo = voiceList.get(uploadPosition);
                File file = new File(audioInfo.getFilePath());

                checkType = TYPE_AUDIO;
                uploadFile(file);

                break;
            case TYPE_VIDEO:
            case TYPE_VOICE:
                // Text entries (type 0) are skipped by advancing and recursing, because their
                // result was already queued when the text was saved. For example a list of text
                // then audio skips index 0, uploads index 1, and its success reaches the list size
                // and commits.
                VideoCheckInfo videoCheckInfo = videoOrAudioCheckList.get(uploadPosition);
                if (videoCheckInfo.getType() == 1) {
                    AudioInfo recordInfo = videoCheckInfo.getAudioInfo();
                    File voiceFile = new File(recordInfo.getFilePath());

                    checkType = TYPE_AUDIO;
                    uploadFile(voiceFile);
                } else if (videoCheckInfo.getType() == 0) {
                    uploadPosition++;
                    if (uploadPosition < videoOrAudioCheckList.size()) {
                        uploadVoiceFile();
                    } else {
                        uploadPosition = 0;
                        commitChange();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The file is sent as a multipart part named "file" with its own file name; the reply arrives
     * in the uploadBean observer, which continues the chain.
     */
    private void uploadFile(File workFile) {
        RequestBody requestFile = RequestBody.create(workFile, MediaType.parse("multipart/form-data"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", workFile.getName(), requestFile);

        viewModel.uploadFileByJava(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The flag is set for every result, including a cancelled edit, and cleared on page
        // change.
        isCurrentChanged = true;

        switch (requestCode) {
            case DOODLE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // 从 DataHelper 中获取编辑完成的图片（类型为 Bitmap）。
                    Bitmap finishedBitmap = (Bitmap) DataHelper.getInstance().getData(FINISH_EDITED);
                    // 进行空值检查，确保编辑后的图片不是 null
                    if (null != finishedBitmap) {
                        // 将编辑后的图片设置为photoViews数组中的指定位置的ImageView图片
                        photoViews[currentPosition].setImageBitmap(finishedBitmap);
                        //让数据适配器adapter刷新数据，更新ImageView，如果adapter不为空，则调用 adapter.notifyDataSetChanged() 来刷新ImageView
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // 创建一个迭代器 iterator，用于遍历 bitmaps 列表中的元素。
                        // bitmaps列表包含了 PhotoChange 对象，每个对象包含一个 Bitmap 实例。这段代码的目的是找到与 currentPosition 相匹配的 PhotoChange 对象，并将其从列表中删除。
                        Iterator<PhotoChange> iterator = bitmaps.iterator();
                        //  使用while循环和 iterator.hasNext() 方法来遍历 bitmaps 列表中的元素，只要列表中还有元素需要遍历。
                        while (iterator.hasNext()) {
                            // 在循环中，使用 iterator.next() 获取下一个元素（即下一个 PhotoChange 对象），并将其赋值给 item 变量。
                            PhotoChange item = iterator.next();
                            if (item.getPosition() == currentPosition) {
                                // 如果当前 PhotoChange 对象的位置（getPosition()）与 currentPosition 相等，则表示找到了需要删除的目标对象。在这种情况下，使用 iterator.remove() 来将当前元素从 bitmaps 列表中移除
                                iterator.remove();
                                // 这同时使用 SimpleLogUtils.INSTANCE.d 日志记录了删除元素的操作，以便进行日志追踪。
                                SimpleLogUtils.INSTANCE.d("debug121519", "bitmaps.remove(item)");
                            }
                        }
                        // 将编辑后的图片作为新的 PhotoChange 对象添加到 bitmaps 列表中，位置为当前页，类型为当前的 checkType。
                        bitmaps.add(new PhotoChange(currentPosition, finishedBitmap, checkType));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *  设置ViewPager视图
     */
    private void initViewPager() {
        SimpleLogUtils.INSTANCE.d(tag, "initViewPager()");

        // One PhotoView is built per work item up front and Glide starts loading every image at
        // once; ContentAdapter adds and removes these same instances.
        photoViews = new PhotoView[list.size()];

        for (int i = 0; i < photoViews.length; i++) {
            PhotoView  photoView = new PhotoView(this);
            Glide.with(this).load(list.get(i).getContent()).into(photoView);
            SimpleLogUtils.INSTANCE.d(tag, list.get(i).getContent());

            photoViews[i] = photoView;
        }

        // url starts with page 0's content because currentPosition is still 0 when the pager is
        // first built.
        url = list.get(currentPosition).getContent();

        adapter = new ContentAdapter(photoViews);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                url = list.get(currentPosition).getContent();

                // VoiceAdapter fills only rows tagged with currentPosition, so refreshing after
                // the position change shows the new page's voice notes and blanks the others.
                voiceAdapter.notifyDataSetChanged();

                // changed，需要把当前页的录音清空
                if (isChecked) {
                    // For a checked mission voiceList is cleared and loadCommentUI reloads it with
                    // only the new page's saved comments.
                    voiceList.clear();
                }

                isCurrentChanged = false;

                if (isChecked) {
                    loadCommentUI();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the indicator colours and sizes, sets its page count to the number of PhotoViews
        // and binds it to the ViewPager so it follows page changes.
        binding.indicatorView.setSliderColor(ResUtils.getResColor(this, R.color.color_selector_blue), ResUtils.getResColor(this, R.color.color_b8dae9))
                .setSliderWidth(getResources().getDimension(R.dimen.dp_5), getResources().getDimension(R.dimen.dp_10))
                .setSliderHeight(getResources().getDimension(R.dimen.dp_5))
                .setSlideMode(4)
                .setIndicatorStyle(5)
                .setSliderGap(getResources().getDimension(R.dimen.dp_12))
                .setPageSize(photoViews.length)
                .setupWithViewPager(binding.viewPager);
    }

    /**
     * 录音功能的初始化和处理
     */
    public void onVoiceRecord() {
        mediaPlayer.stop();
        stopAnimation();
        if (ivItemVoice != null) {
            ivItemVoice.setImageResource(R.drawable.ic_audio_show);
        }

        // When the count already equals the check list size, the pending session count is dropped;
        // for example a count of 2 with two entries and 2 pending stays 2 instead of becoming 4.
        if (audioRecordLoadTimes == videoOrAudioCheckList.size()) {
            dialogLoadTimes = 0;
        }

        audioRecordLoadTimes += dialogLoadTimes;
        dialogLoadTimes = 0;

        if (audioRecordLoadTimes < 5) {
            // Only the comment dialog opens the recorder here, so without one there is nothing to
            // attach to.
            if (dialog == null) {
                return;
            }
            dialog.aRDInner = new AudioRecordDialog(OperateWorkActivity.this);
            dialog.aRDInner.show();

            dialog.aRDInner.setCount(audioRecordLoadTimes);
            SimpleLogUtils.INSTANCE.d("333", "audioRecordLoadTimes1" + audioRecordLoadTimes);

            // Each new key becomes a voice entry that is staged for this dialog and added to the
            // shared check list, which also refreshes the dialog's list while isInDialog is true.
            dialog.aRDInner.setStopRecordAction(fileKey -> {
                for (String key : fileKey.keySet()) {
                    if (!mAudioFile.contains(key)) {
                        SimpleLogUtils.INSTANCE.d("wsj", "load audiofile fileKey:" + key + ", audioTime:" + fileKey.get(key));
                        mAudioFile.add(key);

                        AudioInfo audioInfo = new AudioInfo(key, fileKey.get(key), currentPosition);

                        dialogLoadTimes++;

                        VideoCheckInfo videoCheckInfo = new VideoCheckInfo(audioInfo);
                        stageVideoOrAudioCheckList.add(videoCheckInfo);

                        addVideoOrAudioCheckList(videoCheckInfo);
                    }
                }

                return null;
            });
        } else {
            showToastShort("一页最多录制五条语音哦");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 把上传结果加入批改结果列表
     * @param content
     * @param uploadBean
     */
    private void addResult(HomeWorkContent content, UploadBean uploadBean) {
        // The result ties the work item id to the checkType, the uploaded file id and its server
        // path; resultList order follows upload order.
        CorrectParam result = new CorrectParam(content.getId(), checkType, uploadBean.getId(), uploadBean.getPath());
        SimpleLogUtils.INSTANCE.d(tag, "result = " + result);

        resultList.add(result);
    }

    private void addVoiceList(AudioInfo audioInfo) {
        // voiceAdapter is backed by voiceList itself, so adding to the list and notifying is
        // enough to show the new row.
        voiceList.add(audioInfo);

        voiceAdapter.notifyDataSetChanged();
    }

    private void addVideoOrAudioCheckList(VideoCheckInfo checkInfo) {
        videoOrAudioCheckList.add(checkInfo);

        SimpleLogUtils.INSTANCE.d("333", "add" + checkInfo);

        // The dialog's adapter is refreshed as well because it reads the same
        // videoOrAudioCheckList.
        videoOrAudioCheckAdapter.notifyDataSetChanged();

        if (isInDialog) {//用于处理音频或视频检查列表的数据更新。
            if (dialog != null) {
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 把文本批注加入批改结果列表。
     * @param text
     */
    private void addTextResult2List(String text) {
        // Text results always belong to item 0 and carry no upload id; the text itself is the
        // content.
        CorrectParam result = new CorrectParam(list.get(0).getId(), TYPE_TEXT, null, text);
        SimpleLogUtils.INSTANCE.d(tag, "result = " + result);

        resultList.add(result);
    }

    /**
     * 没有批注时提交一条空文本结果
     */
    private void addTextResultNoCheck() {
        // The empty text result lets the mission be marked checked with no annotation; the reply
        // is handled by the resultMutableLiveData observer.
        CorrectParam result = new CorrectParam(list.get(0).getId(), TYPE_TEXT, null, "");
        SimpleLogUtils.INSTANCE.d("lxd", "result = " + result);
        resultList.add(result);

        viewModel.addComment(UserToken.INSTANCE.getChildId(), workMissionId, resultList);
    }

    /**
     * @param content 表示要添加的文本内容
     * @param addToResults 表示后续是否要上传这个文本内容
     * 这个函数是用于处理视频或音频检查列表中文本内容的添加或更新。
     */
    private void addVideoOrAudioCheckList(String content, boolean addToResults) {
        // Only one text entry is kept: if one exists it is updated in place together with every
        // text CorrectParam already queued, and addToResults is then not used.
        if (content == null) {
            return;
        }

        // The text is kept so the next comment dialog opens prefilled with it.
        dialogText = content;
        for (VideoCheckInfo checkInfo : videoOrAudioCheckList) {
            if (checkInfo.getType() == 0) {//检查检查列表中是否已经存在一个文本类型的检查信息。如果存在，则更新该文本信息，并通知适配器数据已更改。同时，也会更新 resultList 中相应类型为 "text" 的内容。
                checkInfo.setText(content);

                if (videoOrAudioCheckAdapter != null)
                    videoOrAudioCheckAdapter.notifyDataSetChanged();

                for (CorrectParam actionSheetsInfo : resultList) {
                    if (actionSheetsInfo.getType().equals("text")) {
                        actionSheetsInfo.setContent(content);
                    }
                }
                return;
            }
        }

        videoOrAudioCheckList.add(new VideoCheckInfo(content));//如果检查列表中不存在文本类型的检查信息，则创建一个新的文本检查信息，并将其添加到列表中。然后通知适配器数据已更改。如果 addToResults 参数为 true，则将文本内容添加到 resultList 中准备上传。
        if (videoOrAudioCheckAdapter != null)
            videoOrAudioCheckAdapter.notifyDataSetChanged();

        // Saved comments are loaded with addToResults false, so server text is shown without being
        // queued for submission again.
        if (addToResults) {
            addTextResult2List(content);
        }
    }

    /**
     * 视频下载并保存到System Gallery
     * @param path
     */
    private void downMp4(final String path) {
        //显示下载进度的对话框pd。
        ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("下载中,请稍等...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        //创建一个新的线程，在这个线程中进行实际的下载操作。
        new Thread() {
            // The download runs on a worker thread; the downloader's progress callback is
            // forwarded to showDownloadProgress, and below Android Q the file is also passed to
            // FileUtils.saveVideo.
            public void run() {//在子线程中下载视频文件并保存。
                try {
                    //从给定的 path 中提取文件的名称。例如，如果 path 为 "http://example.com/video/video.mp4"，则 substring(path.lastIndexOf("/") + 1) 返回 "video.mp4"。
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    SimpleLogUtils.INSTANCE.d("downMp4", "fileName = " + fileName);

                    //使用 DownloadUtils.downloadFile 方法，将视频文件从给定的 URL 下载到本地文件系统。它接受四个参数：URL、文件夹名（"sprocommvideo"）、文件名、下载进度的回调函数。
                    File file = UriUtils.uri2File(DownloadUtils.downloadFile(path, "sprocommvideo", fileName, new Function2<Integer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer max, Integer curr) {
                            //当下载进度发生变化时更新对话框的显示。
                            showDownloadProgress(max, curr, pd);
                            return null;
                        }
                    }));
                    //将下载的视频文件保存到设备的外部存储中（Q 及以上 DownloadUtils 已存入相册）。
                    if (file != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        FileUtils.saveVideo(OperateWorkActivity.this, file);
                    }
                    //下载完成后关闭进度对话框。
                    pd.dismiss();
                    //显示一个短暂的提示消息，通知用户视频已保存到某个路径。
                    ThreadUtils.runOnUiThread(new Runnable() {//这行代码在应用程序的主线程上运行一个 Runnable 对象。这是通常用于更新 UI 的操作，因为 UI 更新必须在主线程上进行。
                        public void run() {
                            // The toast is shown only when the downloaded Uri resolved to a file.
                            if (file != null) {
                                ToastUtils.showShort(Utils.getApp(), "保存路径：" + file.getPath());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     *  在下载进度发生变化时更新对话框 pd 的进度显示。
     * @param max：表示下载文件的总大小。
     * @param curr：表示当前已下载的大小。
     * @param pd：表示下载进度的对话框
     */
    private void showDownloadProgress(Integer max, Integer curr, ProgressDialog pd) {
        // Sizes up to 1024 KB are shown in KB, larger ones in MB, with integer division: max
        // 500000 bytes gives 488 KB, and max 5000000 bytes gives 4882 KB, which is over 1024 and
        // becomes 4 MB.
        if (max / 1024 <= 1024) {
            pd.setProgressNumberFormat("%d KB/%d KB");
            pd.setMax(max / 1024);
            pd.setProgress(curr / 1024);
        } else if (max / 1024 > 1024) {
            pd.setProgressNumberFormat("%d MB/%d MB");
            pd.setMax(max / 1024 / 1024);
            pd.setProgress(curr / 1024 / 1024);
        }
    }

    /**
     * check当前网络状态。
     * @return 网络是否可用
     */
    boolean checkNetworkState() {
        // flag is true only when an active network exists and reports available; otherwise the
        // error toast appears. Callers in this class use it for the toast and proceed either way.
        boolean flag = false;
        //得到网络连接信息
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        if (!flag) {
            Toast.makeText(OperateWorkActivity.this, "网络连接错误，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     *  获取指定目录下的所有文件名
     * @return 文件名列表，目录不存在或为空时返回 null
     */
    public static List<String> getFilesAllName() {
        // Looks in the same folder name under DCIM that downMp4 passes to the downloader, so the
        // duplicate check in the save menu matches earlier downloads.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "sprocommvideo");
        if (!file.exists()) {
            return null;
        }
        // 得到该文件夹下所有文件
        File[] files = file.listFiles();
        // An existing folder with no files gives an empty list rather than null; listFiles returns
        // null only when the listing cannot be read.
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<String> fileNames = new ArrayList<>(); // 保存文件名字
        for (int i = 0; i < files.length; i++) { // 把文件名加入列表
            fileNames.add(files[i].getName());
        }
        return fileNames;
    }

    /**
     * Full-screen comment editor for video and audio missions, reading and writing the activity's
     * lists directly as an inner class. Done saves the text through addVideoOrAudioCheckList with
     * addToResults true, the record button calls onVoiceRecord, and back asks for confirmation
     * before discarding everything.
     */
    public class VideoCommentDialog extends Dialog implements View.OnClickListener {

        private EditText mEditText;
        private Button ButtonDone;
        private TextView mTextView;
        private ImageButton ButtonBack;
        private ImageView IvRecord;
        private Context mcontext;
        private RecyclerView voiceRv;

        /**
         * Public so addVideoOrAudioCheckList can refresh this list when a recording arrives.
         */
        public VideoOrAudioCheckAdapter adapter;
        public AudioRecordDialog aRDInner = null;

        public VideoCommentDialog(Context context) {
            super(context, R.style.Dialog_Fullscreen);
            mcontext = context;
            // The layout is set in the constructor so findViewById in onCreate finds its views.
            setContentView(R.layout.comment_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // While this flag is true, new check entries also refresh this dialog's list.
            isInDialog = true;

            mEditText = (EditText) this.findViewById(R.id.et_text);
            ButtonDone = (Button) this.findViewById(R.id.finish_done);
            ButtonBack = (ImageButton) this.findViewById(R.id.comment_back);
            IvRecord = (ImageView) this.findViewById(R.id.comment_record);
            mTextView = (TextView) this.findViewById(R.id.edit_text_length);
            mTextView.setText("0/200");
            ButtonDone.setOnClickListener(this);
            ButtonBack.setOnClickListener(this);
            IvRecord.setOnClickListener(this);
            mEditText.requestFocus();
            // The filter caps the text at 200 characters; the watcher added by NumberComment shows
            // the count and warns when it reaches exactly 200.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

            // The watcher is added before the prefill, so the prefilled text updates the counter,
            // for example 12 characters show "12/200".
            NumberComment();

            if (!dialogText.isEmpty()) {
                setEditText(dialogText);
            }

            // 语音内容，RecyclerView的使用和在VideoOrAudioCheckAdapter基本一致
            voiceRv = (RecyclerView) this.findViewById(R.id.recyclerView_voice);

            LinearLayoutManager manager = new LinearLayoutManager(OperateWorkActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            voiceRv.setLayoutManager(manager);

            adapter = new VideoOrAudioCheckAdapter();
            // Tapping a row plays that entry's voice note and animates its icon; voice2Position
            // records the row for the delete check in the adapter.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // 上一个状态
                ivLastItemVoice = ivItemVoice;
                ivItemVoice = (ImageView) view.findViewById(R.id.video_iv_icon_audio);
                playMedia(videoOrAudioCheckList.get(position).getAudioInfo().getFilePath());

                voice2Position = position;

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopAnimation();
                    }
                });
            });
            voiceRv.setAdapter(adapter);
        }


        @Override
        protected void onStart() {
            super.onStart();

            // The keyboard is requested in onStart, once the dialog window is being shown, with
            // focus on the text box.
            showKeyboard();
        }

        public void showKeyboard() {
            InputMethodManager inputManager = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                mEditText.requestFocus();
                inputManager.showSoftInput(mEditText, 0);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.finish_done) {
                NumberComment();
                dismiss();

                stopMedia();

                isInDialog = false;

                // Both branches pass the text on, so an empty box still stores an empty text entry
                // and an empty text result.
                if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                    addVideoOrAudioCheckList(mEditText.getText().toString(), true);
                } else {
                    addVideoOrAudioCheckList("", true);
                }

                // The main adapter is refreshed because the dialog changed the list it shares.
                videoOrAudioCheckAdapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.comment_back) {
                backComment();
            } else if (v.getId() == R.id.comment_record) {
                onVoiceRecord();

            }
        }

        public void setEditText(String content) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }

        protected void backComment() {
            // On confirmation the text is set to empty, then the whole check list and the
            // recording count are cleared, discarding voice notes and text from the list.
            View.OnClickListener listener = v -> {
                addVideoOrAudioCheckList("", true);

                videoOrAudioCheckList.clear();//清空
                audioRecordLoadTimes = 0;

                videoOrAudioCheckAdapter.notifyDataSetChanged();
                dismiss();

                stopMedia();

                isInDialog = false;
            };

            DialogUtils.INSTANCE.simpleDialog(
                mcontext,
                R.string.video_work_dialog_title,
                R.string.check_work_back_dialog_content,
                R.string.cancel,
                R.string.ok,
                listener,
                true,
                false).show();
        }

        @Override
        public void onBackPressed() {
            // The system back key goes through the same confirmation as the back button.
            backComment();
        }

        public void NumberComment() {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i,
                                              int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i,
                                          int i1, int i2) {
                    // Counts characters of the current text, for example 37 gives "37/200"; the
                    // filter stops input before it can go past 200.
                    int number = charSequence.toString().length();
                    mTextView.setText(number + "/200");
                    if (number == 200) {
                        Toast.makeText(mcontext, "超过字数限制,请勿继续输入!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

        /**
     *  用于查看作业详情时，展示语音和文本内容
     */
    public class ShowCommentDialog extends Dialog implements View.OnClickListener {

        private EditText mShowText;
        private LinearLayout buttonBack;
        private Context mcontext;
        private RecyclerView voiceRv;
        public VideoOrAudioCheckAdapter adapter;

        public ShowCommentDialog(Context context) {
            super(context, R.style.dialog_style_bottom);
            mcontext = context;

            setContentView(R.layout.dialog_look_comment);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            mShowText = (EditText) this.findViewById(R.id.show_text);
            buttonBack = (LinearLayout) this.findViewById(R.id.btn_show_back);
            buttonBack.setOnClickListener(this);

            // 语音内容，RecyclerView的使用和在VideoOrAudioCheckAdapter基本一致
            voiceRv = (RecyclerView) this.findViewById(R.id.recyclerView_show_voice);

            // The text box is shown read-only, since this dialog only displays saved comments.
            mShowText.setFocusableInTouchMode(false);

            LinearLayoutManager manager = new LinearLayoutManager(OperateWorkActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            voiceRv.setLayoutManager(manager);

            adapter = new VideoOrAudioCheckAdapter();
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // 上一个状态
                ivLastItemVoice = ivItemVoice;
                ivItemVoice = (ImageView) view.findViewById(R.id.video_iv_icon_audio);
                playMedia(videoOrAudioCheckList.get(position).getAudioInfo().getFilePath());

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopAnimation();
                    }
                });
            });
            voiceRv.setAdapter(adapter);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;

            // The text of the type-0 entry is shown; addVideoOrAudioCheckList keeps at most one
            // such entry.
            for (VideoCheckInfo info : videoOrAudioCheckList) {
                if (info.getType() == 0) {
                    mShowText.setText(info.getText());//文本获取
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_show_back:
                    dismiss();
                    // The main adapter is refreshed after closing because it shares
                    // videoOrAudioCheckList.
                    videoOrAudioCheckAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 专门用于显示视频和语音信息
     */
    private class VideoOrAudioCheckAdapter extends BaseQuickAdapter<VideoCheckInfo, VideoOrAudioCheckAdapter.ViewHolder> {

        /**
         * Every instance is built over the same videoOrAudioCheckList, so the main list and the
         * dialog lists always show the same data.
         */
        public VideoOrAudioCheckAdapter() {
            super(R.layout.item_video_check_adapter, videoOrAudioCheckList);
        }

        @Override
        protected void convert(ViewHolder helper, VideoCheckInfo videoCheckInfo) {
            // 设置控件隐藏
            helper.setGone(R.id.comment_voice_layout, true);

            SimpleLogUtils.INSTANCE.e("01271635", "videoCheckInfo.getType() = " + videoCheckInfo.getType());

            // The voice layout is shown only for type-1 entries; a zero duration shows a "too
            // short" toast and stops filling the row.
            if (videoCheckInfo.getType() == 1) {
                helper.setVisible(R.id.comment_voice_layout, true);

                int getTime = videoCheckInfo.getAudioInfo().getAudioTime();
                if (getTime == 0) {
                    ToastUtils.showShort(OperateWorkActivity.this, "录音时长太短");
                    return;
                }

                if (getTime != 0) {
                    helper.setText(R.id.video_tv_time, getTime + "\"");
                }
            }

            helper.layoutDel.setOnClickListener(view -> {
                if (isChecked) {
                    ToastUtils.showShort(OperateWorkActivity.this, checkedStr);
                    return;
                }
                if (videoOrAudioCheckList == null) {
                    return;
                }

                // Deleting lowers the recording count so another note can be recorded, and
                // playback stops when the deleted row is the one tapped last.
                audioRecordLoadTimes--;

                videoOrAudioCheckList.remove(videoCheckInfo);
                //  获取视图适配器的位置，和视频音频中点击到的位置一样就暂停
                if (helper.getPosition() == voice2Position) {
                    stopMedia();
                }
                notifyDataSetChanged();
            });

            TextView tvTime = (TextView) helper.itemView.findViewById(R.id.video_tv_time);
            ViewGroup.LayoutParams params = tvTime.getLayoutParams();
            // Text entries have no AudioInfo, so their row keeps its layout width and the code
            // stops here.
            if (videoCheckInfo.getAudioInfo() == null) {
                return;
            }
            int leftm = Math.round(videoCheckInfo.getAudioInfo().getAudioTime());
            // The bar grows 8 px per second from 30 px and is capped at 400: 10 s gives 110, 46 s
            // gives 398, and 47 s would give 406 so it is set to 400.
            int position = leftm * 8 + 30;
            if (position < 400) {
                params.width = position;
            } else {
                params.width = 400;
            }

            tvTime.setLayoutParams(params);
        }

        private class ViewHolder extends BaseViewHolder {
            private final LinearLayout layoutDel;

            public ViewHolder(View view) {
                super(view);

                layoutDel = (LinearLayout) view.findViewById(R.id.video_layout_iv_del);
            }
        }
    }

        /**
     * 用于显示语音信息列表
     */
    private class VoiceAdapter extends BaseQuickAdapter<AudioInfo, VoiceAdapter.VoiceViewHolder> {

        /**
         * Built over voiceList itself, so every change to that list shows here after a notify.
         */
        public VoiceAdapter() {
            super(R.layout.item_check_audio, voiceList);
        }

        @Override
        protected void convert(VoiceViewHolder helper, AudioInfo audioInfo) {
            // Recycled rows are blanked and lose their delete listener first, so rows of other
            // pages stay empty and cannot be deleted.
            helper.setText(R.id.tv_time, "");
            helper.layoutDel.setOnClickListener(null);
            if (audioInfo.getPosition() == currentPosition) {
                int totalTime = audioInfo.getAudioTime();
                SimpleLogUtils.INSTANCE.d("lxd", "录制1：" + totalTime);

                if (totalTime == 0) {
                    ToastUtils.showShort(OperateWorkActivity.this, "录音时长太短");
                    return;
                }

                if (totalTime != 0) {
                    helper.setText(R.id.tv_time, totalTime + "\"");
                    SimpleLogUtils.INSTANCE.d("lxd", "录制2：" + totalTime);
                }

                helper.layoutDel.setOnClickListener(view -> {
                    if (isChecked) {
                        ToastUtils.showShort(OperateWorkActivity.this, checkedStr);
                        return;
                    }
                    if (voiceList == null) {
                        return;
                    }
                    // Deleting lowers the recording count, removes the note from voiceList and
                    // stops playback when this row was the one playing.
                    audioRecordLoadTimes--;

                    voiceList.remove(audioInfo);

                    SimpleLogUtils.INSTANCE.d("lxd3344", "voicePosition：" + voicePosition);
                    SimpleLogUtils.INSTANCE.d("lxd3344", "getItemPosition(audioInfo)：" + getItemPosition(audioInfo));

                    if (helper.getPosition() == voicePosition) {
                        stopMedia();

                    }
                    notifyDataSetChanged();
                });

                TextView tvTime = (TextView) helper.itemView.findViewById(R.id.tv_time);
                ViewGroup.LayoutParams params = tvTime.getLayoutParams();
                int leftm = Math.round(audioInfo.getAudioTime());
                // Same width rule as the check list: 8 px per second plus 30, capped at 400, so 3
                // s gives 54.
                int position = leftm * 8 + 30;
                if (position < 400) {
                    params.width = position;
                } else {
                    params.width = 400;
                }

                tvTime.setLayoutParams(params);
            }
        }

        private class VoiceViewHolder extends BaseViewHolder {
            private LinearLayout layoutDel;

            public VoiceViewHolder(View view) {
                super(view);

                layoutDel = (LinearLayout) view.findViewById(R.id.layout_iv_del);
            }
        }
    }

    private class ContentAdapter extends PagerAdapter {//实现时处理了图片视图的适配器，如添加、移除以及获取页面数量和判断视图与对象关系的方法。

        private PhotoView[] photoViews;
        //传入的   photoViews 数组被存储在这里，用于后续的适配器操作。
        public ContentAdapter(PhotoView[] photoViews) {
            this.photoViews = photoViews;
        }

        //从视图组中移除指定位置的图片视图，对应于 ViewPager 中的某个页面。
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same PhotoView kept in the array, so instantiateItem can add that
            // instance again when the page comes back.
            container.removeView(photoViews[position]);
        }
        //在 ViewPager 中创建指定位置的页面。通常用于加载和显示图片。在这里，它将图片视图添加到视图组中，并返回对应位置的图片视图对象。
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(photoViews[position]);

            return photoViews[position];
        }
        // 返回适配器中的页面数量，这里应该等于 photoViews 数组的长度。
        @Override
        public int getCount() {
            // The page count is fixed when the adapter is built, matching the number of work
            // items.
            return photoViews.length;
        }
        //判断一个页面视图是否与指定的对象关联。在这种情况下，它检查视图是否等于对象，用于确保视图与对象的一致性。
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the PhotoView itself as the page key.
            return view == object;
        }
    }

}
