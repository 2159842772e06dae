// Stand-in for the ID SDK's entry point, which cannot be had here: it logs what it is given.
package com.melvilia.dyid.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class DyIdApi {
    private static final DyIdApi API = new DyIdApi();

    public static DyIdApi getApi(){
        return API;
    }

    public void init(Context context, String appId, String appKey){
        Log.i("DyIdApi", "init appId=" + appId + " appKey=" + appKey);
    }

    public void setOAID(Context context, String oaid){
        Log.i("DyIdApi", "setOAID " + oaid);
    }
}
