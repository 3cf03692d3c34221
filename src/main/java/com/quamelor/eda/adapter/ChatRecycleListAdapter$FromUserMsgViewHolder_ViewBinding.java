/*
 * Binds the 29 view fields of a FromUserMsgViewHolder, the richest row type, and clears them all
 * in unbind. The row holds several alternative bodies that the adapter switches between by message
 * state: a plain text view and a WebView, three template panels (two fixed buttons, a radio group,
 * a checkbox list), a quote strip, a "special" bubble and a thumb panel with two action labels.
 * Every one of these ids must exist in the row layout, even when a given message never shows that
 * panel, because each lookup is required.
 */
package com.quamelor.eda.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;
import com.quamelor.eda.adapter.ChatRecycleListAdapter.FromUserMsgViewHolder;

public class ChatRecycleListAdapter$FromUserMsgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is cleared to null by unbind.
   */
  private FromUserMsgViewHolder target;

  public ChatRecycleListAdapter$FromUserMsgViewHolder_ViewBinding(FromUserMsgViewHolder target,
      View source) {
    this.target = target;

    // Avatar, time and plain content views; the adapter gives the avatar a click listener that
    // speaks the message.
    target.agentAvatar = Utils.findRequiredViewAsType(source, R.id.agentAvatar, "field 'agentAvatar'", TextView.class);
    target.chat_time = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chat_time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // WebView shown in place of content when the message text carries markup; the adapter hides
    // one of the two whenever it shows the other.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    target.quoteChatTime = Utils.findRequiredViewAsType(source, R.id.quoteChatTime, "field 'quoteChatTime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    // The two fixed-label buttons of the first template panel; their captions come from the
    // layout, because the adapter never sets them.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.contentTemplate1 = Utils.findRequiredViewAsType(source, R.id.contentTemplate1, "field 'contentTemplate1'", TextView.class);
    target.template1 = Utils.findRequiredViewAsType(source, R.id.template1, "field 'template1'", LinearLayout.class);
    target.template2 = Utils.findRequiredViewAsType(source, R.id.template2, "field 'template2'", LinearLayout.class);
    // The adapter rebuilds this group's radio buttons from a JSON option list on each bind of a
    // radio-template message.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.contentTemplate2 = Utils.findRequiredViewAsType(source, R.id.contentTemplate2, "field 'contentTemplate2'", TextView.class);
    target.template2btn1 = Utils.findRequiredViewAsType(source, R.id.template2btn1, "field 'template2btn1'", Button.class);
    target.template3 = Utils.findRequiredViewAsType(source, R.id.template3, "field 'template3'", LinearLayout.class);
    // Container that the adapter clears and refills with checkboxes for the checkbox template.
    target.checkBoxLay = Utils.findRequiredViewAsType(source, R.id.checkBoxLay, "field 'checkBoxLay'", LinearLayout.class);
    target.contentTemplate3 = Utils.findRequiredViewAsType(source, R.id.contentTemplate3, "field 'contentTemplate3'", TextView.class);
    target.template3btn1 = Utils.findRequiredViewAsType(source, R.id.template3btn1, "field 'template3btn1'", Button.class);
    // Button that the adapter shows only when the message has raw JSON, which it also uses as the
    // label.
    target.localAIoptionBtn = Utils.findRequiredViewAsType(source, R.id.localAIoptionBtn, "field 'localAIoptionBtn'", Button.class);
    // Quote strip showing the text and time of the message this one refers to.
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", LinearLayout.class);
    target.quoteMessage = Utils.findRequiredViewAsType(source, R.id.quoteMessage, "field 'quoteMessage'", TextView.class);
    // Main bubble; the adapter hides it when it shows the special or thumb panels instead.
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chatView, "field 'chatView'", RelativeLayout.class);
    target.specialChatView = Utils.findRequiredViewAsType(source, R.id.specialChatView, "field 'specialChatView'", LinearLayout.class);
    target.specialChatContent = Utils.findRequiredViewAsType(source, R.id.specialChatContent, "field 'specialChatContent'", TextView.class);
    // Thumb panel views; btnThumb and btnTimer are plain TextViews that the adapter wires to
    // fragment dialogs.
    target.thumbChatView = Utils.findRequiredViewAsType(source, R.id.thumbChatView, "field 'thumbChatView'", LinearLayout.class);
    target.thumbChatContent = Utils.findRequiredViewAsType(source, R.id.thumbChatContent, "field 'thumbChatContent'", TextView.class);
    target.btnThumb = Utils.findRequiredViewAsType(source, R.id.btnThumb, "field 'btnThumb'", TextView.class);
    target.btnTimer = Utils.findRequiredViewAsType(source, R.id.btnTimer, "field 'btnTimer'", TextView.class);
    target.thumbView = Utils.findRequiredViewAsType(source, R.id.thumbView, "field 'thumbView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromUserMsgViewHolder target = this.target;
    // A repeated unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentAvatar = null;
    target.chat_time = null;
    target.content = null;
    target.webContent = null;
    target.quoteChatTime = null;
    target.cardView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.contentTemplate1 = null;
    target.template1 = null;
    target.template2 = null;
    target.radiogroup = null;
    target.contentTemplate2 = null;
    target.template2btn1 = null;
    target.template3 = null;
    target.checkBoxLay = null;
    target.contentTemplate3 = null;
    target.template3btn1 = null;
    target.localAIoptionBtn = null;
    target.quoteView = null;
    target.quoteMessage = null;
    target.chatView = null;
    target.specialChatView = null;
    target.specialChatContent = null;
    target.thumbChatView = null;
    target.thumbChatContent = null;
    target.btnThumb = null;
    target.btnTimer = null;
    target.thumbView = null;
  }
}
