// Stand-in for Umeng share's SnsPlatform: a share board entry's display word and platform.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final String mShowWord;
    public final SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, SHARE_MEDIA platform) {
        mShowWord = showWord;
        mPlatform = platform;
    }
}
