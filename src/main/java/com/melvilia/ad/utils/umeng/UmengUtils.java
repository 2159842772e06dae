/*
 * Configures Umeng at startup as a phone device using this flavor's channel and turns on automatic
 * page tracking; onEvent does nothing.
 */
package com.melvilia.ad.utils.umeng;

import android.content.Context;

import com.melvilia.ad.BuildConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {
    public static void init(Context context){
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", BuildConfig.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    public static void onEvent(){

    }
}
