// Stand-in for Umeng push's UmengSplashMessageActivity: with no message server there is no
// splash message, so it goes straight to the configured main activity.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {

    public boolean onCustomPretreatment() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCustomPretreatment();
        String path = InAppMessageManager.getInstance(this).getMainActivityPath();
        if (path != null) {
            startActivity(new Intent().setClassName(this, path));
        }
        finish();
    }
}
