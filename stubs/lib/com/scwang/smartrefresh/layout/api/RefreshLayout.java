/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (see SmartRefreshLayout): the type the
 * listeners receive.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
