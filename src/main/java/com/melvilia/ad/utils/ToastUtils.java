/*
 * Shows a short toast on AdApp's application context, so no Activity is needed.
 */
package com.melvilia.ad.utils;

import android.widget.Toast;

import com.melvilia.ad.AdApp;

public class ToastUtils {
    public static void showShort(String text){
        Toast.makeText(AdApp.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
