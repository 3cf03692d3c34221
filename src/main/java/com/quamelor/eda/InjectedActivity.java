package com.quamelor.eda;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that are injected from the app component: onCreate hands the
 * application's AppComponent to injectComponent before the subclass builds its screen.
 */
public abstract class InjectedActivity extends AppCompatActivity {

    protected abstract void injectComponent(AppComponent appComponent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(((MainApplication) getApplication()).getAppComponent());
    }
}
