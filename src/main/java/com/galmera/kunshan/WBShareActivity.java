package com.galmera.kunshan;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * description: 新浪微博分享界面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
