/*
 * Plain stand-in for Amap's Marker (see MapView): the type AmapDemo declares.
 */
package com.amap.api.maps.model;

public class Marker {
}
