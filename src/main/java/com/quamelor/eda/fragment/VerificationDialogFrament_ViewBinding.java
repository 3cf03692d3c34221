package com.quamelor.eda.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.quamelor.eda.R;

/**
 * Binds the access code field and routes clicks on the sent view to onVideoRedirect.
 */
public class VerificationDialogFrament_ViewBinding implements Unbinder {
  private VerificationDialogFrament target;

  private View viewSent;

  public VerificationDialogFrament_ViewBinding(final VerificationDialogFrament target,
      View source) {
    this.target = target;

    View view;
    target.accessCodeEditText = butterknife.a.b_2.a(source, R.id.access, "field 'accessCodeEditText'", EditText.class);
    // The sent view is looked up only to attach the click; it gets no field of its own.
    view = butterknife.a.b_2.a(source, R.id.sent, "method 'onVideoRedirect'");
    viewSent = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onVideoRedirect();
      }
    });
  }
}
