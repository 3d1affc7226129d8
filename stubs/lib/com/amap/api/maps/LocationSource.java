/*
 * Plain stand-in for Amap's LocationSource (see MapView): the types AmapDemo declares.
 */
package com.amap.api.maps;

public interface LocationSource {

    interface OnLocationChangedListener {
    }
}
