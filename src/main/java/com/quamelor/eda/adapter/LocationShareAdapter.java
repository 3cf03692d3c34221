/*
 * Lists nearby places in a RecyclerView, one row per map in places, showing each map's place_name
 * and vicinity values. createPlaceViewHolder inflates the row, and ButterKnife fills the holder's
 * three views. bindPlace then copies the text for a position into that holder. The caller's list
 * is held directly, so changes to it are seen on the next count or bind.
 */
package com.quamelor.eda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelor.eda.R;
import com.quamelor.eda.util.FontTextView;

import java.util.HashMap;
import java.util.List;

public class LocationShareAdapter extends RecyclerView.Adapter {
    public List<HashMap<String, String>> places;
    public Context context;


    public LocationShareAdapter(Context context, List<HashMap<String, String>> data) {
        this.context = context;
        this.places = data;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createPlaceViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlaceViewHolder is the only source of holders for this
        // adapter.
        bindPlace((LocationShareViewHolder) holder, position);
    }

    public void bindPlace(LocationShareViewHolder holder, int position) {
        HashMap<String, String> nearbyPlace = places.get(position);
        // Each map must hold parseable lat and lng strings; a missing key or non-numeric text
        // makes Double.parseDouble throw and the bind fail.
        double lat = Double.parseDouble(nearbyPlace.get("lat"));
        double lng = Double.parseDouble(nearbyPlace.get("lng"));
        String name = nearbyPlace.get("place_name");
        String vicinity = nearbyPlace.get("vicinity");
        holder.placeName.setText(name);
        holder.fullPlaceName.setText(vicinity);

    }

    public LocationShareViewHolder createPlaceViewHolder(ViewGroup viewGroup, int pos){
        // attachToRoot false uses the parent for layout params but leaves adding the row to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.location_share_itemview,
                viewGroup, false);
        return new LocationShareViewHolder(view);
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     */
    public class LocationShareViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.place_name)
        FontTextView placeName;
        @BindView(R.id.full_place)
        FontTextView fullPlaceName;
        @BindView(R.id.place_image)
        AppCompatImageView mPlaceImage;

        public LocationShareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
