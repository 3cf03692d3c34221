package com.quamelor.eda;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that are injected from the app component: onCreate hands the
 * application's ActivityEvent to injectComponent before the subclass builds its screen.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected abstract void injectComponent(ActivityEvent event);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(((MainApplication) getApplication()).getActivityEvent());
    }
}
