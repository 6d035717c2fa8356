/*
 * Holds one audio clip's file path, its time value and the position of the work item it belongs
 * to, all set only in the constructor.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

class AudioInfo {

    private String mFilePath = null;
    private int mAudioTime = 0;
    private int workPosition  = 0;

    /**
     * Argument order is path, time, position, while the fields are assigned position first; the
     * order has no effect because each field is set independently.
     */
    public AudioInfo(String path, int time,int position) {
        this.workPosition = position;
        mFilePath = path;
        mAudioTime = time;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getAudioTime() {
        return mAudioTime;
    }

    public int getPosition() {return workPosition;}
}
