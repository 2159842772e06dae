// Stand-in for the task SDK's entry point, which cannot be had here: it logs what it is given and
// keeps the pay interceptor, which the SDK's own task page would call with a payment URL.
package com.melvilia.task.openapi;

import android.content.Context;
import android.util.Log;

public class DyAdApi {
    private static final DyAdApi API = new DyAdApi();
    private OnPayInterceptorCallback onPayInterceptorCallback;

    public static DyAdApi getDyAdApi(){
        return API;
    }

    public void init(Context context, String appId, String appKey, String channel){
        Log.i("DyAdApi", "init appId=" + appId + " appKey=" + appKey + " channel=" + channel);
    }

    public void setOnPayInterceptorCallback(OnPayInterceptorCallback callback){
        Log.i("DyAdApi", "setOnPayInterceptorCallback " + callback);
        onPayInterceptorCallback = callback;
    }

    public OnPayInterceptorCallback getOnPayInterceptorCallback(){
        return onPayInterceptorCallback;
    }
}
