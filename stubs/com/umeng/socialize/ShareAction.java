// Stand-in for Umeng share's ShareAction: open() shows a plain dialog of the platforms;
// share() hands title, text and url to Android's own share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String url;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The image is dropped in this stub, whereas Umeng's ShareAction attaches it to the shared
     * content.
     */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getDisplayName();
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(picked.getDisplayName(), picked), picked);
                        }
                    }
                }).show();
    }

    /**
     * Unlike Umeng, which sends to the set platform and then reports the outcome, this stub always
     * opens Android's chooser and calls onResult at once, before the user picks or sends anything.
     */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url != null ? text + "\n" + url : text);
        activity.startActivity(Intent.createChooser(send, title));
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
