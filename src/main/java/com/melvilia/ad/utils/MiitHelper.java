/*
 * Bridges one OAID request: getDeviceIds starts the SDK with this object as listener, and the
 * SDK's OnSupport callback forwards the supplier's OAID to the updater fixed at construction.
 */
package com.melvilia.ad.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA unified OAID SDK for the device's OAID and hands it to the AppIdsUpdater; nothing
 * is handed on when the SDK gives no supplier.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater){
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context){
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier){
        // isSupport is ignored; a non-null supplier alone decides, and whatever getOAID returns is
        // passed on unchecked.
        if (supplier != null) appIdsUpdater.OnIdsAvalid(supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
