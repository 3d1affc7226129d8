/*
 * Reads a named file from the app's assets into a single string.
 */
package com.soldelin.kama.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator and a
                // break survives only where it carried no meaning.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing or unreadable asset the error is printed and whatever was read so far,
            // possibly an empty string, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
