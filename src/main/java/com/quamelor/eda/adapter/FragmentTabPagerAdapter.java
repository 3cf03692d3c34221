/*
 * Pager adapter with a single page: getCount returns 1, and getItem returns a new NoViewFragment
 * for any position it is given.
 */
package com.quamelor.eda.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quamelor.eda.fragment.NoViewFragment;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context = null;

    public FragmentTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored, and a new instance is built each time the pager state adapter
        // asks for one.
        return new NoViewFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
