// Stand-in for the ImageDownloader service module: Download(Map of ImageView to URL) fetches each image on a background
// thread and sets it on its ImageView from the main looper.
package com.pelnolia.formula.calculator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class imagedownloader {
    public static Object getObject() {
        return imagedownloader.class;
    }

    public static String _download(Map links) {
        for (java.util.Map.Entry<Object, Object> link : links.getObject().entrySet()) {
            new Thread(() -> {
                try (InputStream in = new URL(String.valueOf(link.getValue())).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    BA.handler.post(() -> ((ImageView) link.getKey()).setImageBitmap(bitmap));
                } catch (IOException e) {
                    Common.LogImpl("", "image not downloaded: " + e, 0);
                }
            }).start();
        }
        return "";
    }
}
