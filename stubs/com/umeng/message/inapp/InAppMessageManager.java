// Stand-in for Umeng push's InAppMessageManager: keeps the main activity path for the splash.
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {
    private static final InAppMessageManager INSTANCE = new InAppMessageManager();
    private String mainActivityPath;

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setInAppMsgDebugMode(boolean debug) {
    }

    public void setMainActivityPath(String path) {
        mainActivityPath = path;
    }

    String getMainActivityPath() {
        return mainActivityPath;
    }
}
