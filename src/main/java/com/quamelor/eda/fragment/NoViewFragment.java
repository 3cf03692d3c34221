/*
 * Placeholder screen that inflates a fixed layout and wires the host activity's menu button to
 * open MenuAct. It returns true from handleBackPressed, stays subscribed to the default EventBus
 * between onStart and onStop, and its subscriber method accepts any posted object.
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

import com.quamelor.eda.AppComponent;
import com.quamelor.eda.BaseFragment;
import com.quamelor.eda.MenuAct;
import com.quamelor.eda.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoViewFragment extends BaseFragment {

    ImageView menuButton;
    LinearLayout noViewBackground;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop(), so the two must stay matched to avoid
        // a leaked or double subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameter type is Object, so every event posted on the default bus while started is
     * delivered here on the main thread; only String events enter the branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof String) {
            event.toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.no_view_layout, container, false);

        // menu_list is looked up in the activity, not in the inflated view, so the host layout
        // must contain it or the listener call below throws; each new view sets the listener
        // again.
        menuButton=getActivity().findViewById(R.id.menu_list);
        noViewBackground = v.findViewById(R.id.noViewBg);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuAct.class);
                startActivity(intent);
            }
        });

        return v;
    }
}
