package com.quamelor.eda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages. Its hooks, one name each:
 * <ul>
 * <li>{@link #injectComponent(AppComponent)}: called from onAttach with the application's app
 * component, before the view is made (presenters are set here).</li>
 * <li>{@link #handleBackPressed()}: MainActivity asks each page on back; true lets the app close,
 * false means the page used the press.</li>
 * <li>{@link #createView} / {@link #setupViews}: onCreateView and onViewCreated for pages that do
 * not override those directly.</li>
 * <li>{@link #applyTheme()}: on every resume, so a theme change shows when the page comes back.</li>
 * <li>{@link #registerBus()} / {@link #unregisterBus()}: onStart / onStop, for the page's own bus
 * subscriptions.</li>
 * </ul>
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected abstract void injectComponent(AppComponent appComponent);

    public abstract boolean handleBackPressed();

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void setupViews(View view, Bundle savedInstanceState) {
    }

    public void applyTheme() {
    }

    public void registerBus() {
    }

    public void unregisterBus() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        injectComponent(((MainApplication) context.getApplicationContext()).getAppComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    @Override
    public void onStop() {
        unregisterBus();
        super.onStop();
    }
}
