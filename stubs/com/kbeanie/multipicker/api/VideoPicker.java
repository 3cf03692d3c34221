/*
 * Stand-in for the kbeanie multipicker library (not served by Maven Central), written from this
 * app's calls: takes the answer of a device video pick (request 5333), copied into the app's cache.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class VideoPicker {

    final Fragment fragment;
    final Activity activity;
    VideoPickerCallback callback;

    public VideoPicker(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    VideoPicker(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void setVideoPickerCallback(VideoPickerCallback callback) {
        this.callback = callback;
    }

    /** The picker's answer: the chosen video, copied to the cache when it is a content Uri. */
    public void submit(Intent data) {
        try {
            Uri uri = data.getData();
            String path;
            if ("content".equals(uri.getScheme())) {
                File copy = new File(context().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
                try (InputStream in = context().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                path = copy.getAbsolutePath();
            } else {
                path = uri.getPath();
            }
            callback.onVideosChosen(Collections.singletonList(new ChosenVideo(path)));
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }
}
