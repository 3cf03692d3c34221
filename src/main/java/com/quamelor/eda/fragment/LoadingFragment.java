/*
 * Inflates the loading layout, binds its progress container through ButterKnife and wires the
 * hosting activity's menu button to open MenuAct.
 */
package com.quamelor.eda.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.BaseFragment;
import com.quamelor.eda.MenuAct;
import com.quamelor.eda.R;

public class LoadingFragment extends BaseFragment {

    @BindView(R.id.loadDataProgress)
    LinearLayout loadDataProgress;

    ImageView menuButton;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View v = inflater.inflate(R.layout.loading_layout, parent, false);
        unbinder = ButterKnife.bind(this, v);

        // The button is looked up in the activity's views, not in v, so the host activity must
        // already contain a menu_list view or setting the listener throws NullPointerException.
        menuButton = getActivity().findViewById(R.id.menu_list);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), MenuAct.class);
                startActivity(i);
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears loadDataProgress once the view is gone; unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }
}
