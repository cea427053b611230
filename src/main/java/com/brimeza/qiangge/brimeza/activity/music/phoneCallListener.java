/*
 * Phone-state listener whose call-state callback only forwards to the base class.
 */
package com.brimeza.qiangge.brimeza.activity.music;

import android.telephony.PhoneStateListener;

public class phoneCallListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
    }
}
