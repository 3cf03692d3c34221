/*
 * Pager adapter with one page: getCount returns 1, and getItem creates a new LoadingFragment for
 * any position.
 */
package com.quamelor.eda.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quamelor.eda.fragment.LoadingFragment;

public class LoadingPagerAdapter extends FragmentStatePagerAdapter {
    private Context context = null;

    public LoadingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is not read, so every request for a page yields a fresh LoadingFragment.
        return new LoadingFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
