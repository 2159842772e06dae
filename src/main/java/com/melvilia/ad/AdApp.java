/*
 * Application subclass that, at process start, sets up analytics, the ad-task SDK and the ID SDK,
 * tracks live activities, fetches an OAID on Android 10 and up, and installs an Alipay-based pay
 * interceptor for the ad SDK. The static instance and the activity list are shared with the rest
 * of the app through getApp and exit. The OAID arrives asynchronously from two sources, a
 * MiitHelper callback and a delayed DeviceID lookup, and both are forwarded to DyIdApi.
 */
package com.melvilia.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.melvilia.ad.utils.CommonUtils;
import com.melvilia.ad.utils.MiitHelper;
import com.melvilia.ad.utils.ToastUtils;
import com.melvilia.ad.utils.umeng.UmengUtils;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.oaid.api.DeviceID;
import com.melvilia.oaid.api.IGetter;
import com.melvilia.task.openapi.DyAdApi;
import com.melvilia.task.openapi.OnPayInterceptorCallback;

import java.util.ArrayList;
import java.util.List;

public class AdApp extends Application {
    /**
     * Set in onCreate, so getApp returns null until the Application has been created.
     */
    private static AdApp app;
    /**
     * Holds activities that have been created and not yet destroyed, except any whose class name
     * contains "CheckActivity"; the lifecycle callbacks fill and drain it, and exit walks it.
     */
    private static List<Activity> activityList = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        UmengUtils.init(this);
        String id = CommonUtils.getAppMetaData(this, "dy-task-appId");
        String key = CommonUtils.getAppMetaData(this, "dy-task-appKey");
        String channel = CommonUtils.getAppMetaData(this, "dy-task-channel");
        // Manifest meta-data is used unless the id is empty or still contains "dy-task-"; for
        // example, an id of "dy-task-appId" makes init use BuildConfig.APP_ID, APP_KEY and FLAVOR
        // instead.
        if (TextUtils.isEmpty(id) || id.contains("dy-task-")){
            DyAdApi.getDyAdApi().init(this, BuildConfig.APP_ID, BuildConfig.APP_KEY, BuildConfig.FLAVOR);
        }else{
            DyAdApi.getDyAdApi().init(this, id, key, channel);
        }
        DyIdApi.getApi().init(this, "YOUR_DYID_APP_ID", "YOUR_DYID_APP_KEY");

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i("json", "getname = " + activity.getClass().getName());
                // The same class-name test is applied on destroy, so every activity added here is
                // also removed there.
                if (!activity.getClass().getName().contains("CheckActivity"))
                    activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!activity.getClass().getName().contains("CheckActivity"))
                    activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

        });

        try { 
            // The OAID lookup only runs on API 29 and above; any exception during setup is printed
            // and startup continues with the pay interceptor.
            if (Build.VERSION.SDK_INT >= 29) { 
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(String oaid) {
                        Log.i("json", "oaid = " + oaid);
                        DyIdApi.getApi().setOAID(getApplicationContext(), oaid);
                    }
                });
                Log.i("json", "oaid = 获取OAID");
                miitHelper.getDeviceIds(this);
                // A second, delayed lookup runs alongside the MiitHelper one, and both results go
                // to DyIdApi.setOAID.
                getThirdOAIDDelay(this);
            } 
        } catch (Exception e) { 
            e.printStackTrace(); 
        } 
        DyAdApi.getDyAdApi().setOnPayInterceptorCallback(new OnPayInterceptorCallback() {
            @Override
            public boolean payInterceptorWithUrl(Activity activity, String url) {
                // The interceptor's boolean comes straight from Alipay's PayTask, which decides
                // whether the URL is handled as a payment.
                PayTask task = new PayTask(activity);
                return task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                     @Override
                     public void onPayResult(final H5PayResultModel result) {
                          // The pay callback is moved onto the activity's UI thread before a toast
                          // is shown; a null result shows nothing.
                          activity.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   if (result != null) {
                                       // Each listed result code gets its own message, and any
                                       // other code falls through to the final generic failure
                                       // toast, prefixed with the code in parentheses.
                                       if("9000".equals(result.getResultCode()))
                                           ToastUtils.showShort("支付成功");
                                       else if ("8000".equals(result.getResultCode()))
                                           ToastUtils.showShort("(" + result.getResultCode() + ")正在处理中");
                                       else if ("4000".equals(result.getResultCode()))
                                           ToastUtils.showShort("(" + result.getResultCode() + ")订单支付失败");
                                       else if ("5000".equals(result.getResultCode()))
                                           ToastUtils.showShort("(" + result.getResultCode() + ")重复请求");
                                       else if ("6001".equals(result.getResultCode()))
                                           ToastUtils.showShort("(" + result.getResultCode() + ")支付取消");
                                       else if ("6002".equals(result.getResultCode()))
                                           ToastUtils.showShort("(" + result.getResultCode() + ")网络连接出错");
                                       else
                                           ToastUtils.showShort("(" + result.getResultCode() + ")支付失败");
                                   }
                               }
                          });
                     }
                });
            }
        });
    }

    public static AdApp getApp() {
        return app;
    }
    /**
     * Calls finish on every tracked activity; finish only requests closing, so the list is emptied
     * later by onActivityDestroyed, and an exception is printed and ends the loop.
     */
    public static void exit(){
        try{
            for (Activity activity: activityList) {
                activity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getThirdOAIDDelay(final Context context){
        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread from onCreate, and the lookup starts 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(final String oaid) {
                        Log.i("json", "oaid third = " + oaid);
                        // Empty OAIDs are not forwarded, and lookup errors are ignored.
                        if (TextUtils.isEmpty(oaid)) return;
                        DyIdApi.getApi().setOAID(getApplicationContext(), oaid);
                    }
                    @Override
                    public void onOAIDGetError(Exception e) {
                    }
                });
            }
        }, 300);
    }
}
