// Stand-in for GSYVideoPlayer's OrientationUtils: no rotation sensor here, so it does nothing.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void setEnable(boolean enable) {
    }
}
