/*
 * Stand-in for DialogUI's DialogUIItemListener (see DialogUIUtils).
 */
package com.dou361.dialogui.listener;

public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);
}
