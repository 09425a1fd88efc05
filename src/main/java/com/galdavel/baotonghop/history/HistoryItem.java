/*
 * A plain holder with a getter and setter for each field but one, filled either through the full
 * constructor or through the empty one and the setters.
 */
package com.galdavel.baotonghop.history;

/**
 * One article from the reading history, with the extras Webview was opened with.
 */
public class HistoryItem {
    private String imageUrl;
    private String title;
    private String link;
    private String name;
    private String category;
    /**
     * Set only by the full constructor. No getter or setter reads or writes it.
     */
    private String source;

    public HistoryItem() {
    }

    /**
     * The argument order is not FeedItem's: the image URL comes first and the title second.
     */
    public HistoryItem(String imageUrl, String title, String link, String name, String category, String source) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
        this.name = name;
        this.category = category;
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
