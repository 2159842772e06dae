/*
 * Reads one string value from the app's manifest meta-data, treating a manifest with no meta-data
 * and any lookup failure alike as null.
 */
package com.melvilia.ad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtils {
    /**
     * The string meta-data under this name in the app's manifest; null when there is none or on an
     * error.
     */
    public static String getAppMetaData(Context context, String name){
        try{
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, hence the check before getString.
            return info.metaData == null ? null : info.metaData.getString(name);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
