// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: no options are built here.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
