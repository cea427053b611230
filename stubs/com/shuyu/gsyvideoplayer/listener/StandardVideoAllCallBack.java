// Stand-in for GSYVideoPlayer's StandardVideoAllCallBack: this player reports no events.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
}
