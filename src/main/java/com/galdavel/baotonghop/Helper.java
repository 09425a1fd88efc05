/*
 * Turns on title display for the given action bar and sets the given string as its title.
 */
package com.galdavel.baotonghop;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;

/**
 * Shared set-up of the screens that keep the theme's action bar.
 */
public class Helper {

    public static void ViewActionBar(ActionBar actionBar, LayoutInflater inflater, String title) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }
}
