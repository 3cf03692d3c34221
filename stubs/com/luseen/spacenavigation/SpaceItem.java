/*
 * Stand-in for the SpaceNavigationView library (not served by Maven Central), written from this
 * app's calls: one item of the bar, a name and an icon.
 */
package com.luseen.spacenavigation;

public class SpaceItem {

    final String itemName;
    final int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }
}
