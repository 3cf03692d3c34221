/*
 * Fills the nine view fields of PageOneFragment from its layout and nulls them again on unbind.
 * menuButton is not among them, because the fragment looks it up in the activity. Each lookup is
 * required and throws on a missing id or a wrong view type.
 */
package com.quamelor.eda.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;

public class PageOneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PageOneFragment target;

  public PageOneFragment_ViewBinding(PageOneFragment target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.specialChatContent1 = Utils.findRequiredViewAsType(source, R.id.specialChatContent1, "field 'specialChatContent1'", TextView.class);
    target.specialChatContent2 = Utils.findRequiredViewAsType(source, R.id.specialChatContent2, "field 'specialChatContent2'", TextView.class);
    target.specialChatContent3 = Utils.findRequiredViewAsType(source, R.id.specialChatContent3, "field 'specialChatContent3'", TextView.class);
    target.specialChatView1 = Utils.findRequiredViewAsType(source, R.id.specialChatView1, "field 'specialChatView1'", LinearLayout.class);
    target.specialChatView2 = Utils.findRequiredViewAsType(source, R.id.specialChatView2, "field 'specialChatView2'", LinearLayout.class);
    target.specialChatView3 = Utils.findRequiredViewAsType(source, R.id.specialChatView3, "field 'specialChatView3'", LinearLayout.class);
    target.layBg = Utils.findRequiredViewAsType(source, R.id.layBg, "field 'layBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageOneFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.specialChatContent1 = null;
    target.specialChatContent2 = null;
    target.specialChatContent3 = null;
    target.specialChatView1 = null;
    target.specialChatView2 = null;
    target.specialChatView3 = null;
    target.layBg = null;
  }
}
