/*
 * Reads a text file from the app's assets into one string, and turns JSON text into an object of a
 * given class with Gson.
 */
package com.example.zcfs.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 本地Json解析类
 */
public class LocalJsonResolutionUtils {
    public static String getJson(Context context, String localRes) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(localRes), "utf-8"))) {
            String line;
            // readLine drops line terminators, so lines are joined with nothing between them. A
            // read error, such as a missing asset, returns whatever was read so far, possibly an
            // empty string.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static <T> T JsonToObject(String jsonString,Class<T> cls) {
        return new Gson().fromJson(jsonString,cls);
    }
}
