/*
 * Binds LoadingFragment's loadDataProgress field to its view and clears it again on unbind.
 */
package com.quamelor.eda.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;
    // Throws if source has no loadDataProgress view or that view is not a LinearLayout.
    target.loadDataProgress = Utils.findRequiredViewAsType(source, R.id.loadDataProgress, "field 'loadDataProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadingFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadDataProgress = null;
  }
}
