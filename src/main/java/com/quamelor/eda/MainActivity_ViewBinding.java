package com.quamelor.eda;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's @BindView fields from activity_main and routes the herd-security and
 * plus-tab clicks to its @OnClick methods.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHerdSecurity;

  private View viewPlusTab;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", CoordinatorLayout.class);
    target.Noavailability = Utils.findRequiredViewAsType(source, R.id.Noavailability, "field 'Noavailability'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.herd_securty, "field 'herdSecurity' and method 'onClickHerdSecurity'");
    target.herdSecurity = Utils.castView(view, R.id.herd_securty, "field 'herdSecurity'", AppCompatTextView.class);
    viewHerdSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHerdSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_plus_tab, "field 'mPlusTab' and method 'onClickTab'");
    target.mPlusTab = Utils.castView(view, R.id.ic_plus_tab, "field 'mPlusTab'", AppCompatImageView.class);
    viewPlusTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.Noavailability = null;
    target.toolbar = null;
    target.availability = null;
    target.herdSecurity = null;
    target.mPlusTab = null;

    viewHerdSecurity.setOnClickListener(null);
    viewHerdSecurity = null;
    viewPlusTab.setOnClickListener(null);
    viewPlusTab = null;
  }
}
