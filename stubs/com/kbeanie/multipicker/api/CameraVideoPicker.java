/*
 * Stand-in for the kbeanie multipicker library (not served by Maven Central), written from this
 * app's calls: records a video with the camera app (request 6444) into a file it names first.
 */
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.io.File;
import java.util.Collections;

public class CameraVideoPicker extends VideoPicker {

    public static final int PICK_VIDEO_CAMERA = 6444;

    private String outputPath;
    private int cacheLocation;
    private Bundle extras;
    private boolean generateMetadata = true;
    private boolean generatePreviewImages = true;

    public CameraVideoPicker(Fragment fragment) {
        super(fragment);
    }

    /** Re-created after the app was restarted, with the path pickVideo gave. */
    public CameraVideoPicker(Activity activity, String outputPath) {
        super(activity);
        this.outputPath = outputPath;
    }

    public void shouldGenerateMetadata(boolean generate) {
        generateMetadata = generate;
    }

    public void shouldGeneratePreviewImages(boolean generate) {
        generatePreviewImages = generate;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** Starts the camera app and returns the path the video will be written to. */
    public String pickVideo() {
        // The stand-in keeps recordings in the app's cache whatever the cache location asked.
        File dir = new File(context().getCacheDir(), "videos");
        dir.mkdirs();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        outputPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context(),
                context().getPackageName() + ".easyphotopicker.fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, PICK_VIDEO_CAMERA);
        return outputPath;
    }

    @Override
    public void submit(Intent data) {
        File file = outputPath == null ? null : new File(outputPath);
        if (callback == null) {
            return;
        }
        if (file != null && file.length() > 0) {
            callback.onVideosChosen(Collections.singletonList(new ChosenVideo(outputPath)));
        } else if (data != null && data.getData() != null) {
            super.submit(data);
        } else {
            callback.onError("No video was recorded");
        }
    }
}
