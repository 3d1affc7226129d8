/*
 * Shows an alert carrying the intent's "message" extra. Confirming it restarts login through
 * LoginActivity.reStart.
 */
package com.soldelin.kama.net;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldelin.kama.LoginActivity;

/**
 * 显示提示消息，确认后重新进入登录
 */
public class DialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(getIntent().getStringExtra("message"))
                .setPositiveButton("确定", (dialog, which) -> LoginActivity.reStart(DialogActivity.this))
                .setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        // With cancelable set to false, the back key cannot dismiss the dialog, so the confirm
        // button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
