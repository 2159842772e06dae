// Stand-in for the task SDK's pay interceptor type, which cannot be had here.
package com.melvilia.task.openapi;

import android.app.Activity;

public interface OnPayInterceptorCallback {
    boolean payInterceptorWithUrl(Activity activity, String url);
}
