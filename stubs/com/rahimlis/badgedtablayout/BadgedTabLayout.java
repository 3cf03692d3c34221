/*
 * Stand-in for rahimlis' BadgedTabLayout (JitPack only, not served here), written from this app's
 * calls: a material TabLayout whose tabs show their title with a badge text beside it.
 */
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class BadgedTabLayout extends TabLayout {

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tab.getCustomView() == null) {
            // TabLayout keeps writing the tab's text into the custom view's android.R.id.text1.
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setId(android.R.id.text1);
            if (getTabTextColors() != null)
                title.setTextColor(getTabTextColors());
            TextView badge = new TextView(getContext());
            badge.setTag("badge");
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            badge.setPadding(8, 0, 8, 0);
            badge.setVisibility(View.GONE);
            view.addView(title);
            view.addView(badge);
            tab.setCustomView(view);
        }
        super.addTab(tab, position, setSelected);
    }

    /** Shows text as the badge of the tab at index; null (or no such tab) hides it. */
    public void setBadgeText(int index, @Nullable String text) {
        Tab tab = getTabAt(index);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView badge = tab.getCustomView().findViewWithTag("badge");
        badge.setText(text);
        badge.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
