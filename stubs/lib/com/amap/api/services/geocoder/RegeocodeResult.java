/*
 * Plain stand-in for Amap's RegeocodeResult and its address (see GeocodeSearch).
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(String formatAddress) {
        address = new RegeocodeAddress(formatAddress);
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
