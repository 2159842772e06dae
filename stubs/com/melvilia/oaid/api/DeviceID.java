// Stand-in for the device's OAID service, which cannot be had here: the device's ID is the one it
// keeps in Settings.Secure.ANDROID_ID, and a device that holds none reports an error.
package com.melvilia.oaid.api;

import android.content.Context;
import android.provider.Settings;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter){
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) getter.onOAIDGetError(new IllegalStateException("the device holds no ID"));
        else getter.onOAIDGetComplete(id);
    }
}
