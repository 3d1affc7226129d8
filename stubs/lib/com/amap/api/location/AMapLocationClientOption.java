/*
 * Plain stand-in for Amap's AMapLocationClientOption (see AMapLocationClient): the type AmapDemo
 * declares.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
}
