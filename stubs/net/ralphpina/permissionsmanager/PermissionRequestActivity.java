/*
 * Stand-in for Ralph Pina's Android Permissions Manager (not served by Maven Central): the
 * window-less activity that shows the system permission dialog and hands the answer back to
 * PermissionsManager.
 */
package net.ralphpina.permissionsmanager;

import android.app.Activity;
import android.os.Bundle;

public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.get().onResult(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        finish();
    }
}
