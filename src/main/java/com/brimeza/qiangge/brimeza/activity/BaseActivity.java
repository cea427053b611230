/*
 * Gives the app's screens a shared share board and progress dialog. onCreate builds a share board
 * limited to four platforms. Its click callback builds a new ShareAction from whatever the setters
 * stored last, so a screen may call the setters at any point before the user picks a platform.
 * showProgessBar and dissMissProgess are meant to bracket a load, and the dialog field holds only
 * the most recent dialog.
 */
package com.brimeza.qiangge.brimeza.activity;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brimeza.qiangge.brimeza.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Base of the app's screens: a progress dialog while data loads, and the share board, which a
 * screen fills through the setShare... members before calling mShareAction.open().
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Public so subclasses can open the board; it is null until this class's onCreate has run.
     */
    public ShareAction mShareAction;
    private ProgressDialog progressDialog;
    private String shareTag, shareUrl, shareTitle, content;
    /**
     * Starts as the app icon, so a share carries that picture unless setShareImage replaces it.
     */
    private int shareImage = R.drawable.app_icon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The fields are read at click time, not when the board is built, so
                        // values set after onCreate are the ones shared; a null text or title is
                        // passed on as it is.
                        ShareAction action = new ShareAction(BaseActivity.this).setPlatform(share_media)
                                .withText(content)
                                .withTitle(shareTitle)
                                .withMedia(new UMImage(BaseActivity.this, BitmapFactory.decodeResource(getResources(), shareImage)));
                        // Only a web share carries the link.
                        if ("webShare".equals(shareTag)) {
                            action.withTargetUrl(shareUrl);
                        }
                        action.share();
                    }
                });
    }

    /**
     * Each call replaces the stored dialog, so only the latest one can be dismissed through
     * dissMissProgess.
     */
    public void showProgessBar(String message) {
        progressDialog = ProgressDialog.show(this, null, message);
    }

    public void dissMissProgess() {
        // The null check covers a dismiss before any dialog was shown; the field is not cleared,
        // so a later call dismisses the same dialog again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareImage(int shareImage) {
        this.shareImage = shareImage;
    }
}
