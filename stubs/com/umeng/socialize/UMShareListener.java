// Stand-in for Umeng share's UMShareListener: told when a share was handed off.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);
}
