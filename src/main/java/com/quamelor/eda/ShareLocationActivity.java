package com.quamelor.eda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelor.eda.adapter.LocationShareAdapter;
import com.quamelor.eda.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the device's current location (the newest fix of its location providers); picking it
 * returns latitude and longitude to the page with result code 305.
 */
public class ShareLocationActivity extends AppCompatActivity {

    public static final int RESULT_LOCATION = 305;

    private final List<HashMap<String, String>> places = new ArrayList<>();

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            HashMap<String, String> place = new HashMap<>();
            place.put("lat", String.valueOf(best.getLatitude()));
            place.put("lng", String.valueOf(best.getLongitude()));
            place.put("place_name", getString(R.string.current_location));
            place.put("vicinity", best.getLatitude() + ", " + best.getLongitude());
            places.add(place);
        }
        findViewById(R.id.noLocation).setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.places);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LocationShareAdapter(this, places));
        list.addOnItemTouchListener(new RecyclerItemClickListener(this, list, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                share(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                share(position);
            }
        }));
    }

    void share(int position) {
        Intent data = new Intent();
        data.putExtra("latitude", places.get(position).get("lat"));
        data.putExtra("longitude", places.get(position).get("lng"));
        setResult(RESULT_LOCATION, data);
        finish();
    }
}
