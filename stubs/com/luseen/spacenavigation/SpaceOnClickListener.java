/*
 * Stand-in for the SpaceNavigationView library (not served by Maven Central), written from this
 * app's calls: what the bar reports.
 */
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {

    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
