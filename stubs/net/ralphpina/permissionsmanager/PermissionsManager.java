/*
 * Stand-in for Ralph Pina's Android Permissions Manager (not served by Maven Central), written
 * from this app's calls: checks the app's runtime permissions and asks the user for missing ones
 * through PermissionRequestActivity, reporting the answer as an rx Observable.
 */
package net.ralphpina.permissionsmanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PermissionsManager {

    private static PermissionsManager instance;

    private final Context context;
    private final Set<String> asked = new HashSet<>();
    PublishSubject<PermissionsResult> pending;

    private PermissionsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new PermissionsManager(context);
    }

    public static PermissionsManager get() {
        return instance;
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Observable<PermissionsResult> request(String... permissions) {
        boolean hasAsked = asked.contains(permissions[0]);
        if (granted(permissions)) {
            return Observable.just(new PermissionsResult(true, hasAsked));
        }
        for (String permission : permissions) {
            asked.add(permission);
        }
        pending = PublishSubject.create();
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return pending.first();
    }

    void onResult(String[] permissions) {
        if (pending != null) {
            PublishSubject<PermissionsResult> subject = pending;
            pending = null;
            subject.onNext(new PermissionsResult(granted(permissions), true));
            subject.onCompleted();
        }
    }

    public boolean isCameraGranted() {
        return granted(Manifest.permission.CAMERA);
    }

    public Observable<PermissionsResult> requestCameraPermission() {
        return request(Manifest.permission.CAMERA);
    }

    public boolean isLocationGranted() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public Observable<PermissionsResult> requestLocationPermission() {
        return request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean isMicrophoneGranted() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    public Observable<PermissionsResult> requestMicrophonePermission() {
        return request(Manifest.permission.RECORD_AUDIO);
    }

    public boolean isContactsGranted() {
        return granted(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    public Observable<PermissionsResult> requestContactsPermission() {
        return request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    public boolean isPhoneGranted() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    public boolean isStorageGranted() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public Observable<PermissionsResult> requestStoragePermission() {
        return request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isSmsGranted() {
        return granted(Manifest.permission.SEND_SMS);
    }

    public Observable<PermissionsResult> requestSmsPermission() {
        return request(Manifest.permission.SEND_SMS);
    }
}
