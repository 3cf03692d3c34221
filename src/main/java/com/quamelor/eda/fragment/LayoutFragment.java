/*
 * Fragment that inflates the layout resource id it was created with, carried in the arguments
 * Bundle so it survives recreation by the framework.
 */
package com.quamelor.eda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends androidx.fragment.app.Fragment {

    private int layoutResId;

    /**
     * Use this factory rather than the empty constructor; onCreate reads the id back before
     * onCreateView inflates it.
     */
    public static LayoutFragment newInstance(int layoutResId) {
        LayoutFragment f = new LayoutFragment();
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        f.setArguments(args);
        return f;
    }

    public LayoutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the argument the id stays 0, which is not a valid layout resource.
        if (getArguments() != null && getArguments().containsKey("layoutResId"))
            layoutResId = getArguments().getInt("layoutResId");
    }
}
