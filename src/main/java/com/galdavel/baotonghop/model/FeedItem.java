/*
 * Holds one entry's seven strings. They are set only by the constructor and never changed, since
 * there are no setters, and the getters return them as given.
 */
package com.galdavel.baotonghop.model;

/**
 * One feed entry as a row shows it and as Webview receives it: name is the source's key (such as
 * "VNEXPRESS") and category the tab's label.
 */
public class FeedItem {
    private String title;
    private String description;
    private String pubDate;
    private String thumbnail;
    private String link;
    private String category;
    private String name;

    /**
     * Callers pass the values by position, in the order title, text, date, picture src, link,
     * category, name. The shown callers pass an empty thumbnail when the description has no img.
     */
    public FeedItem(String title, String description, String pubDate, String thumbnail, String link, String category, String name) {
        this.title = title;
        this.description = description;
        this.pubDate = pubDate;
        this.thumbnail = thumbnail;
        this.link = link;
        this.category = category;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
