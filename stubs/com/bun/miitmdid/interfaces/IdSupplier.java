// Stand-in for the MSA unified OAID SDK's ID supplier type, which no registry serves.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
