/*
 * Both values are fixed by the constructor; the thumbnail is an int resource id, not a loaded
 * image.
 */
package com.galdavel.baotonghop.model;

/**
 * One source tile of MainActivityOld's grid: its cover drawable and its name.
 */
public class HomeItem {
    private int thumbnail;
    private String name;

    public HomeItem(int thumbnail, String name) {
        this.thumbnail = thumbnail;
        this.name = name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
