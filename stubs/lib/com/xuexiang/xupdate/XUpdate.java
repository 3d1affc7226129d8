/*
 * Stand-in for XUpdate (not served here). newBuild(...).update() fetches the update URL, reads the
 * answer with the given parser, and when it names a version newer than the installed one shows a
 * prompt with that version and its content; 升级 opens the download address.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private int themeColor;
        private int topResId;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder promptThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder promptTopResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
                    String json;
                    try (InputStream in = connection.getInputStream()) {
                        json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    if (parser.isAsyncParser()) {
                        parser.parseJson(json, entity -> main.post(() -> prompt(entity)));
                    } else {
                        UpdateEntity entity = parser.parseJson(json);
                        main.post(() -> prompt(entity));
                    }
                } catch (Exception e) {
                    // No answer: no prompt.
                }
            }, "xupdate").start();
        }

        private void prompt(UpdateEntity entity) {
            long installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                installed = 0;
            }
            if (entity == null || !entity.isHasUpdate() || entity.getVersionCode() <= installed) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setIcon(topResId)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", (d, w) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()))));
            if (entity.isIgnorable()) {
                builder.setNegativeButton("忽略", null);
            }
            AlertDialog dialog = builder.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }
}
