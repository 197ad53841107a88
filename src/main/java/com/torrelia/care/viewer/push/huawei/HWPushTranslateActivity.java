package com.torrelia.care.viewer.push.huawei;

import android.app.Activity;

/**
 * Screen a tapped push passes through; isStart keeps a second tap from routing while one is
 * being handled.
 */
public class HWPushTranslateActivity extends Activity {
    public static boolean isStart;
}
