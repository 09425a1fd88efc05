/*
 * Holds one drawer entry's name and int image value. Both are set in the constructor and have no
 * setters, so they are only read back through the getters.
 */
package com.galdavel.baotonghop.adapter;

/**
 * One drawer entry: the source's name and its icon drawable.
 */
public class DrawerItem {
    private String mName;
    private int image;

    public DrawerItem(String mName, int image) {
        this.mName = mName;
        this.image = image;
    }

    public String getmName() {
        return mName;
    }

    public int getImage() {
        return image;
    }
}
