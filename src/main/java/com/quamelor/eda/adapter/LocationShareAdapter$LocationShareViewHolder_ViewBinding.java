/*
 * Connects the three views of a LocationShareAdapter.LocationShareViewHolder to their layout IDs
 * in the ButterKnife Unbinder pattern. The constructor looks each view up in source and stores it
 * in the holder. unbind clears those fields and may be called only once.
 */
package com.quamelor.eda.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelor.eda.R;
import com.quamelor.eda.util.FontTextView;

public class LocationShareAdapter$LocationShareViewHolder_ViewBinding implements Unbinder {
    private LocationShareAdapter.LocationShareViewHolder target;

    public LocationShareAdapter$LocationShareViewHolder_ViewBinding(LocationShareAdapter.LocationShareViewHolder target, View source) {
        this.target = target;
        target.placeName = (FontTextView) Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", FontTextView.class);
        target.fullPlaceName = (FontTextView) Utils.findRequiredViewAsType(source, R.id.full_place, "field 'fullPlaceName'", FontTextView.class);
        // No cast is written because the generic return type of findRequiredViewAsType already is
        // AppCompatImageView.
        target.mPlaceImage = Utils.findRequiredViewAsType(source, R.id.place_image, "field 'mPlaceImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        LocationShareAdapter.LocationShareViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeName = null;
        target.fullPlaceName = null;
        target.mPlaceImage = null;
    }
}
