/*
 * A Serializable record that serves two uses. As a category cell it holds a title and a local
 * drawable id in image. As a single video it holds a title, url and a remote imageURL. titles and
 * dataTitle are further strings carried along with it.
 */
package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * A video or a category cell. image is a drawable id; dataTitle, the parse key, starts empty
 * because VideoListActivity reads its length.
 */
public class VideoModel implements Serializable {
    private String title;
    private String titles;
    private String url;
    /**
     * Loaded by Picasso in VideoListGridAdapter.
     */
    private String imageURL;
    /**
     * Read by VideoGridAdapter as a drawable resource id; it is 0 when never set.
     */
    private int image;
    /**
     * setDataTitle(null) replaces this empty default with null, after which reading its length
     * fails.
     */
    private String dataTitle = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }
}
