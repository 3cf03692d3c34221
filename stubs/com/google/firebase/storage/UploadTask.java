package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for firebase-storage's UploadTask: copies the local file into the bucket folder on a
 * background thread; a missing or unreadable file fails the task.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask(final Uri file, final File target) {
        new Thread(() -> {
            try {
                target.getParentFile().mkdirs();
                Files.copy(new File(file.getPath()).toPath(), target.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                source.setResult(new TaskSnapshot());
            } catch (IOException | RuntimeException e) {
                source.setException(e);
            }
        }, "firebase-storage-upload").start();
    }

    @Override
    Task<TaskSnapshot> task() {
        return source.getTask();
    }

    public class TaskSnapshot {
    }
}
