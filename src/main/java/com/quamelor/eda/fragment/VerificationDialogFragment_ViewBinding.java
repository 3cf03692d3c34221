/*
 * Binds the access-code EditText and the sent view's click handler for VerificationDialogFragment,
 * and unbind undoes both, throwing if called a second time.
 */
package com.quamelor.eda.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamelor.eda.R;

public class VerificationDialogFragment_ViewBinding implements Unbinder {
  private VerificationDialogFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewSent;

  public VerificationDialogFragment_ViewBinding(final VerificationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the access id is missing under source or is not an EditText.
    target.accessCodeEditText = Utils.findRequiredViewAsType(source, R.id.access, "field 'accessCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sent, "method 'onVideoRedirect'");
    viewSent = view;
    // Repeated quick taps are debounced before onVideoRedirect runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoRedirect();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessCodeEditText = null;

    viewSent.setOnClickListener(null);
    viewSent = null;
  }
}
