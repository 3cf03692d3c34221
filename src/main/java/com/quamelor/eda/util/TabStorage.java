package com.quamelor.eda.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps a list of tab ids under a key of the app's preferences, joined by commas; an empty value
 * (as logout leaves it) is an empty list.
 */
public class TabStorage {

    private final Context context;

    public TabStorage(Context context) {
        this.context = context;
    }

    public ArrayList<String> loadTabs(String key) {
        String saved = PrefsUtil.getString(context, key, "");
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        // For example, "1,2,4" gives [1, 2, 4], so ids must not contain commas. The returned list
        // is a new list that the caller may change.
        return new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    public void saveTabs(String key, ArrayList<String> tabs) {
        // An empty list is stored as "", which loadTabs reads back as an empty list.
        PrefsUtil.putString(context, key, TextUtils.join(",", tabs));
    }
}
