// Stand-in for FlycoTabLayout (written here instead of the registry's port): told when a tab becomes selected
// (tap or page swipe) or its already selected tab is tapped again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
