/*
 * Connects the activity's bound fields and two click handlers to views found by id, as
 * ButterKnife.bind does for the @BindView and @OnClick members. The constructor looks up each
 * required view, assigns it to the activity field, and routes clicks on the cancel and add-contact
 * views through debouncing listeners to the matching activity methods. unbind reverses this once,
 * clearing the fields and listeners; a second call throws.
 */
package com.quamelor.eda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelor.eda.R;
import com.quamelor.eda.util.FontTextView;

public class SecurityPreferenceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private SecurityPreferenceActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View cancelButton;

    private View addContactButton;

    public SecurityPreferenceActivity_ViewBinding(SecurityPreferenceActivity securityPreferenceActivity, View view) {
        target = securityPreferenceActivity;
        securityPreferenceActivity.toggleHerdSecurity = Utils.findRequiredViewAsType(view, R.id.toggleHerdSecurity, "field 'toggleHerdSecurity'", ToggleButton.class);
        securityPreferenceActivity.tblEmergencyContact = Utils.findRequiredViewAsType(view, R.id.tblEmergencyContact, "field 'tblEmergencyContact'", TableLayout.class);
        securityPreferenceActivity.rootLay = Utils.findRequiredViewAsType(view, R.id.rootlay, "field 'rootLay'", LinearLayout.class);
        securityPreferenceActivity.saveBtn = Utils.findRequiredViewAsType(view, R.id.save, "field 'saveBtn'", Button.class);
        securityPreferenceActivity.layBtn = Utils.findRequiredViewAsType(view, R.id.layBtn, "field 'layBtn'", LinearLayout.class);
        securityPreferenceActivity.tvPin = Utils.findRequiredViewAsType(view, R.id.tvPin, "field 'tvPin'", FontTextView.class);
        securityPreferenceActivity.tvOtpBtn = Utils.findRequiredViewAsType(view, R.id.tvOtpBtn, "field 'tvOtpBtn'", FontTextView.class);


        cancelButton = Utils.findRequiredView(view, R.id.cancel, "method 'cancelBtn'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap opens a single exit dialog.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.cancelBtn(clickedView);
            }
        });


        addContactButton = Utils.findRequiredView(view, R.id.btnAddEmergencyContact, "method 'btnAddEmergencyContact'");
        addContactButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.btnAddEmergencyContact(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityPreferenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toggleHerdSecurity = null;
        target.tblEmergencyContact = null;
        target.rootLay = null;
        target.saveBtn = null;
        target.layBtn = null;
        target.tvPin = null;
        target.tvOtpBtn = null;

        // Removing the listeners stops the views from reaching the activity through them after
        // unbinding.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        addContactButton.setOnClickListener(null);
        addContactButton = null;
    }
}
