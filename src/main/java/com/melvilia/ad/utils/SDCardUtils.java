/*
 * True only for mounted, writable external storage; read-only or removed media give false.
 */
package com.melvilia.ad.utils;

import android.os.Environment;

public class SDCardUtils {
    public static boolean isSDCardEnable(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
