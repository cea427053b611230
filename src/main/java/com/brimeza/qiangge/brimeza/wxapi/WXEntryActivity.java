package com.brimeza.qiangge.brimeza.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * Declares an activity that inherits all its behavior from the Umeng WXCallbackActivity and adds
 * nothing.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
