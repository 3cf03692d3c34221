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
    private Bundle extras;

    public CameraVideoPicker(Fragment fragment) {
        super(fragment);
    }

    /** Re-created after the app was restarted, with the path pickVideo gave. */
    public CameraVideoPicker(Activity activity, String outputPath) {
        super(activity);
        this.outputPath = outputPath;
    }

    /** The stand-in makes no metadata. */
    public void shouldGenerateMetadata(boolean generate) {
    }

    /** The stand-in makes no preview images. */
    public void shouldGeneratePreviewImages(boolean generate) {
    }

    /** The stand-in keeps recordings in the app's cache whatever the location asked. */
    public void setCacheLocation(int cacheLocation) {
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** Starts the camera app and returns the path the video will be written to. */
    public String pickVideo() {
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
        if (callback == null) {
            return;
        }
        if (outputPath != null && new File(outputPath).length() > 0) {
            callback.onVideosChosen(Collections.singletonList(new ChosenVideo(outputPath)));
        } else {
            callback.onError("No video was recorded");
        }
    }
}
