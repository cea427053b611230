/*
 * Callbacks to show, update with a progress string, and close video progress.
 */
package com.brimeza.qiangge.brimeza.activity.video;

/**
 * 视频进度的接口回调
 */
public interface VideoListener {

    void show();
    void updateProgress(String progress);
    void close();
}
