/*
 * Activity with no body of its own, so all of its behavior comes from the inherited
 * WXCallbackActivity.
 */
package com.galmera.kunshan.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
