/*
 * Stand-in for the SpaceNavigationView library (not served by Maven Central), written from this
 * app's calls: a bottom bar with its items split around a centre button. A tap on an item reports
 * onItemClick, or onItemReselected when it is the selected item; the centre button reports
 * onCentreButtonClick. The selected item survives onSaveInstanceState.
 */
package com.luseen.spacenavigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {

    private static final String CURRENT_ITEM = "spaceCurrentItem";

    private final List<SpaceItem> items = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener listener;
    private int currentItem = -1;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        centreButton = new ImageView(context);
        centreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCentreButtonClick();
                }
            }
        });
    }

    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt(CURRENT_ITEM, -1);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, currentItem);
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        layoutItems();
    }

    public void changeCenterButtonIcon(int icon) {
        centreButton.setImageResource(icon);
    }

    /** Items show their icons without names, as they always do here. */
    public void showIconOnly() {
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    private void layoutItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            if (i == items.size() / 2) {
                addView(centreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final int index = i;
            ImageView view = new ImageView(getContext());
            // Every item is drawn alike, so no active colour marks the selected one, unlike the
            // library's bar, which highlights it.
            view.setImageResource(items.get(i).itemIcon);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClicked(index);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void itemClicked(int index) {
        boolean reselected = index == currentItem;
        currentItem = index;
        if (listener != null) {
            if (reselected) {
                listener.onItemReselected(index, items.get(index).itemName);
            } else {
                listener.onItemClick(index, items.get(index).itemName);
            }
        }
    }
}
