// Stand-in for the MSA unified OAID SDK, which no registry serves: the device's ID is the one it
// keeps in Settings.Secure.ANDROID_ID, supported only when it is not empty.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener){
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            listener.OnSupport(false, null);
        } else {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID(){
                    return id;
                }
            });
        }
        return 0;
    }
}
