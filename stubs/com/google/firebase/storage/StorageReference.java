package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for firebase-storage's StorageReference: a bucket and an object path.
 */
public class StorageReference {

    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * @return the object path, e.g. /folder/name.flac
     */
    public String getPath() {
        return "/" + path;
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(uri, new File(FirebaseStorage.bucketDir(bucket), path));
    }
}
