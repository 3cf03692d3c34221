/*
 * Binds the six views of a ToUserMsgViewHolder row: time, content, bubble background and the quote
 * strip. The content id is mycontent, so this layout cannot share the content id of the FromUser
 * message row. unbind nulls every field and may be called only once.
 */
package com.quamelor.eda.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;
import com.quamelor.eda.adapter.ChatRecycleListAdapter.ToUserMsgViewHolder;

public class ChatRecycleListAdapter$ToUserMsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared by unbind.
   */
  private ToUserMsgViewHolder target;

  public ChatRecycleListAdapter$ToUserMsgViewHolder_ViewBinding(ToUserMsgViewHolder target,
      View source) {
    this.target = target;

    target.chat_time = Utils.findRequiredViewAsType(source, R.id.mychat_time, "field 'chat_time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.mycontent, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    // Quote views that the adapter shows or hides for each message, depending on whether a quoted
    // message can be found.
    target.quoteChatTime = Utils.findRequiredViewAsType(source, R.id.quoteChatTime, "field 'quoteChatTime'", TextView.class);
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", LinearLayout.class);
    target.quoteMessage = Utils.findRequiredViewAsType(source, R.id.quoteMessage, "field 'quoteMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToUserMsgViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_time = null;
    target.content = null;
    target.cardView = null;
    target.quoteChatTime = null;
    target.quoteView = null;
    target.quoteMessage = null;
  }
}
