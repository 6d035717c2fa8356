/*
 * Plays a sound from a raw resource or a path with one MediaPlayer and tells an optional listener
 * when playback starts, pauses or ends. create or setDataRes must run before startAudio, because
 * they build and prepare the player and init attaches the error and completion handlers. endAudio
 * releases the player and sets it to null, so a new create or setDataRes is needed before playing
 * again.
 */
package com.valvafen.lamp.mobile.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.valvafen.lamp.mobile.base.BaseActivity;

import java.io.IOException;

public class MediaPlayerUtil {

    private MediaPlayer mMediaPlayer;
    private Context mContext;
    /**
     * Set only by setDataRes, so that startAudio shows a message instead of starting; create never
     * changes it.
     */
    private boolean isError;
    private AudioStatueListener audioStatueListener;

    public MediaPlayerUtil(Context mContext) {
        this.mContext = mContext;
        isError = false;
    }

    public void setAudioStatueListener(AudioStatueListener listener) {
        this.audioStatueListener = listener;
    }

    public void create(int resId, boolean isLoop) {
        try {
            mMediaPlayer = new MediaPlayer();
            // Playing on the ring stream ties the volume to the ringer volume.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // A raw resource lives inside the APK, so it is read through a descriptor with an
            // offset and length; the descriptor is closed once the source is set.
            AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(resId);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength());
            afd.close();
            mMediaPlayer.setLooping(isLoop);
            // prepare blocks until the player is ready. If it throws, init is skipped and no
            // listeners are attached.
            mMediaPlayer.prepare();
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setDataRes(String path, boolean isLoop) {
        // An existing player is reset to the idle state so that a new source can be set on it.
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        else
            mMediaPlayer.reset();
        try {
            isError = false;
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setLooping(isLoop);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            isError = true;
        }
        // Runs even after a failed load, so the handlers are attached in both cases.
        init();
    }

    private void init() {
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            endAudio();
            // Returning true marks the error as handled, so the completion listener is not called
            // for it as well.
            return true;
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // A looping player keeps replaying, so only a one-shot sound ends the audio here.
            if (!mMediaPlayer.isLooping()) {
                endAudio();
            }
        });
    }

    public void startAudio() {
        if (isError) {
            ((BaseActivity) mContext).showToastShort("音频准备失败");
            return;
        }
        mMediaPlayer.start();
        if (audioStatueListener != null) {
            audioStatueListener.isStart();
        }
    }

    public void endAudio() {
        if (mMediaPlayer != null) {
            // The listeners are cleared first, so no callback reaches endAudio again for a player
            // that is being released.
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            // With the field null, later endAudio or pauseAudio calls do nothing until a new
            // player is built.
            mMediaPlayer = null;
            if (audioStatueListener != null) {
                audioStatueListener.isEnd();
            }
        }
    }

    public void pauseAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            if (audioStatueListener != null) {
                audioStatueListener.isPause();
            }
        }
    }

    /**
     * Called from startAudio, endAudio and pauseAudio. Only classes in this package can implement
     * it.
     */
    interface AudioStatueListener {
        void isStart();

        void isEnd();

        void isPause();
    }

}
