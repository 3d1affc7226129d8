/*
 * Plain stand-in for Amap's AMap (see MapView): the type AmapDemo declares.
 */
package com.amap.api.maps;

public class AMap {
}
