package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for firebase-storage's UploadTask: copies the local file into the bucket folder on a
 * background thread; a missing or unreadable file fails the task. Listeners go to a play-services
 * Task, which calls them on the main thread.
 */
public class UploadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask(final Uri file, final File target) {
        new Thread(() -> {
            try {
                target.getParentFile().mkdirs();
                // Takes only the Uri's path, so content Uris fail here, unlike the real task.
                Files.copy(new File(file.getPath()).toPath(), target.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                source.setResult(new TaskSnapshot());
            } catch (IOException | RuntimeException e) {
                source.setException(e);
            }
        }, "firebase-storage-upload").start();
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public class TaskSnapshot {
    }
}
