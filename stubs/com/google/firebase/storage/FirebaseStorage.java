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

    /**
     * Ignores app; the real one keeps one instance per app.
     */
    public static FirebaseStorage getInstance(FirebaseApp app) {
        return new FirebaseStorage();
    }

    /**
     * @param fullUrl gs://bucket/path
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        return new StorageReference(uri.getAuthority(), uri.getPath().replaceAll("^/+|/+$", ""));
    }

    static File bucketDir(String bucket) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), bucket);
    }
}
