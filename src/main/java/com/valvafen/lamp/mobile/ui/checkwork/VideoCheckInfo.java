package com.valvafen.lamp.mobile.ui.checkwork;

/**
 * One entry of the check result list: type 0 is a text comment, type 1 a recorded voice comment.
 */
class VideoCheckInfo {

    private final int type;
    private AudioInfo audioInfo;
    private String text;

    public VideoCheckInfo(AudioInfo audioInfo) {
        this.type = 1;
        this.audioInfo = audioInfo;
    }

    public VideoCheckInfo(String text) {
        this.type = 0;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
