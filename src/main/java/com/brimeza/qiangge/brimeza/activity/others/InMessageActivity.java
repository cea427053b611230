/*
 * Umeng splash message screen that turns off in-app message debug mode and registers the app's
 * main activity path before running the base pretreatment.
 */
package com.brimeza.qiangge.brimeza.activity.others;

import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

public class InMessageActivity extends UmengSplashMessageActivity {

    @Override
    public boolean onCustomPretreatment() {

        InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
        mInAppMessageManager.setInAppMsgDebugMode(false);

        mInAppMessageManager.setMainActivityPath("com.brimeza.qiangge.brimeza.activity.MainActivity");

        // The settings above are applied before the base pretreatment runs, so they are in effect
        // when it does.
        return super.onCustomPretreatment();
    }
}
