// Stand-in for the device's OAID service's result type, which cannot be had here.
package com.melvilia.oaid.api;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
