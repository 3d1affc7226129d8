/*
 * Stand-in for DialogUI's DialogUIUtils (not served here): a single-choice dialog; picking an
 * entry reports it and closes the dialog.
 */
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;

import com.dou361.dialogui.listener.DialogUIItemListener;

public class DialogUIUtils {

    /** defaultChosen is the position shown as chosen, -1 for none. The caller shows the dialog. */
    public static AlertDialog showSingleChoose(Activity activity, CharSequence title, int defaultChosen, CharSequence[] words, DialogUIItemListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(words, defaultChosen, (dialog, which) -> {
                    listener.onItemClick(words[which], which);
                    dialog.dismiss();
                })
                .create();
    }
}
