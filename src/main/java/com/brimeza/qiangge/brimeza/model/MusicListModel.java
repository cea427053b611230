/*
 * A Serializable track record carried between screens. song and title describe the track, and
 * shareURL can be set. type and column are plain strings that start empty.
 */
package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * One audio track. type and column start empty because PlayerActivity compares them before any
 * setter may have run.
 */
public class MusicListModel implements Serializable {
    private String song;
    private String title;
    private String shareURL;
    /**
     * getType returns null after setType(null), so the empty default holds only until a setter
     * stores null; column behaves the same way.
     */
    private String type = "";
    private String column = "";

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
