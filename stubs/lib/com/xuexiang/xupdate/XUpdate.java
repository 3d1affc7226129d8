/*
 * Stand-in for XUpdate (not served here). newBuild(...).update() fetches the update URL with the
 * global request parameters (get().param(...)) as its query, reads the answer with the given
 * parser, and when the parser finds an update shows a prompt with its version and content; 升级,
 * in the theme colour, opens the download address.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * update() fetches and parses on a thread named xupdate and posts the entity to the main looper,
 * where prompt shows a plain AlertDialog; an exception while fetching or parsing, a null entity or
 * one without an update shows nothing. The dialog can be cancelled only when the update is not
 * forced, offers 忽略 only when it is ignorable, and shows the top resource as its icon.
 */
public class XUpdate {

    private static final XUpdate instance = new XUpdate();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static XUpdate get() {
        return instance;
    }

    /** A request parameter sent with every update check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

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
                    StringBuilder url = new StringBuilder(updateUrl);
                    for (Map.Entry<String, Object> param : instance.params.entrySet()) {
                        url.append(url.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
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
            if (entity == null || !entity.isHasUpdate()) {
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
            Button upgrade = builder.show().getButton(AlertDialog.BUTTON_POSITIVE);
            upgrade.setBackgroundColor(themeColor);
            upgrade.setTextColor(Color.BLACK);
        }
    }
}
