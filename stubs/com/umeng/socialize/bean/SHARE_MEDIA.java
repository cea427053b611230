// Stand-in for Umeng share's SHARE_MEDIA: the platforms offered, with their display names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String displayName;

    SHARE_MEDIA(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
