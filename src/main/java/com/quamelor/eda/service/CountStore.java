package com.quamelor.eda.service;

import com.squareup.otto.Bus;

/**
 * The app's bus for unread counts and tab events: pages post "&lt;thread&gt;_count_&lt;tab&gt;" texts
 * and MainActivity, registered on it, updates the tab badges.
 */
public class CountStore extends Bus {

    /**
     * Otto's default Bus accepts register and post only on the main thread and throws otherwise.
     */
    private static final CountStore INSTANCE = new CountStore();

    public static CountStore getInstance() {
        return INSTANCE;
    }
}
