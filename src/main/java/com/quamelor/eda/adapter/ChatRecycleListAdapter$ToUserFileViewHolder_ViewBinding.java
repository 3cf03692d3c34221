/*
 * Binds the five views of a ToUserFileViewHolder row by resource id and nulls them in unbind. It
 * looks up the same ids as the FromUserFile binding, so both file layouts must define mychat_time,
 * file_name, fileformat, imgDownArrow and card_view. The constructor must run before the adapter
 * binds data into the holder.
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
import com.quamelor.eda.adapter.ChatRecycleListAdapter.ToUserFileViewHolder;
import com.quamelor.eda.util.FontTextView;

public class ChatRecycleListAdapter$ToUserFileViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null on unbind to mark the binding as cleared.
   */
  private ToUserFileViewHolder target;

  public ChatRecycleListAdapter$ToUserFileViewHolder_ViewBinding(ToUserFileViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is missing or the view is not of the requested class.
    target.chat_time = Utils.findRequiredViewAsType(source, R.id.mychat_time, "field 'chat_time'", TextView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", FontTextView.class);
    target.mImageFileFormat = Utils.findRequiredViewAsType(source, R.id.fileformat, "field 'mImageFileFormat'", AppCompatImageView.class);
    target.imgDownArrow = Utils.findRequiredViewAsType(source, R.id.imgDownArrow, "field 'imgDownArrow'", AppCompatImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToUserFileViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_time = null;
    target.mFileName = null;
    target.mImageFileFormat = null;
    target.imgDownArrow = null;
    target.cardView = null;
  }
}
