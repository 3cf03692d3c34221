package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for firebase-storage's FirebaseStorage (the library is not on Maven Central). The
 * Cloud Storage host cannot be had here: buckets are folders under the JVM's temp directory
 * (firebase-storage/&lt;bucket&gt;/), written by UploadTask.
 */
public class FirebaseStorage {

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        return new FirebaseStorage(app);
    }

    /**
     * @param fullUrl gs://bucket/path
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        if (!"gs".equals(uri.getScheme()) || uri.getAuthority() == null) {
            throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket.");
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        return new StorageReference(this, uri.getAuthority(), path.replaceAll("^/+|/+$", ""));
    }

    File bucketDir(String bucket) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), bucket);
    }
}
