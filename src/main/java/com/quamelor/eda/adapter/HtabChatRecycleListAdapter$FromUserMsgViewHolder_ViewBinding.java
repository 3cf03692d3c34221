/*
 * Connects the four views of a HtabChatRecycleListAdapter.FromUserMsgViewHolder to their layout
 * IDs in the ButterKnife Unbinder pattern. The constructor finds each view in source and stores it
 * in the holder's fields. unbind nulls those fields and this binding's own target reference again.
 */
package com.quamelor.eda.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;

public class HtabChatRecycleListAdapter$FromUserMsgViewHolder_ViewBinding implements Unbinder {
    private HtabChatRecycleListAdapter.FromUserMsgViewHolder target;

    public HtabChatRecycleListAdapter$FromUserMsgViewHolder_ViewBinding(HtabChatRecycleListAdapter.FromUserMsgViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from source or the view is of another
        // type, and the quoted field text names the field in that error.
        target.chatView = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.chatView, "field 'chatView'", RelativeLayout.class);
        target.specialChatView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.specialChatView, "field 'specialChatView'", LinearLayout.class);
        target.specialChatContent = (TextView) Utils.findRequiredViewAsType(source, R.id.specialChatContent, "field 'specialChatContent'", TextView.class);
        target.webContent = (ImageView) Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", ImageView.class);
    }

    @Override
    public void unbind() {
        HtabChatRecycleListAdapter.FromUserMsgViewHolder target = this.target;
        // target also serves as the bound flag: it is nulled before the fields are cleared, so a
        // second unbind call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatView = null;
        target.specialChatView = null;
        target.specialChatContent = null;
        target.webContent = null;
    }
}
