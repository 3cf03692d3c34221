/*
 * Fills the six view fields of a FromUserImageViewHolder from its row layout by resource id, and
 * clears them in unbind. The time label here uses the id chat_time, not the mychat_time id that
 * the file rows and the ToUser rows use, so each layout must define the id its binding asks for.
 * Binding must happen before the adapter writes into the holder.
 */
package com.quamelor.eda.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;
import com.quamelor.eda.adapter.ChatRecycleListAdapter.FromUserImageViewHolder;
import com.quamelor.eda.util.FontTextView;

public class ChatRecycleListAdapter$FromUserImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it so that a repeated unbind can be detected.
   */
  private FromUserImageViewHolder target;

  public ChatRecycleListAdapter$FromUserImageViewHolder_ViewBinding(FromUserImageViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or wrongly typed view makes the lookup throw, so the image row layout must
    // contain all six ids.
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", FontTextView.class);
    target.chat_time = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chat_time'", TextView.class);
    target.image_Msg = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'image_Msg'", AppCompatImageView.class);
    target.imgDownArrow = Utils.findRequiredViewAsType(source, R.id.imgDownArrow, "field 'imgDownArrow'", AppCompatImageView.class);
    target.agentAvatar = Utils.findRequiredViewAsType(source, R.id.agentAvatar, "field 'agentAvatar'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromUserImageViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
    target.chat_time = null;
    target.image_Msg = null;
    target.imgDownArrow = null;
    target.agentAvatar = null;
    target.cardView = null;
  }
}
