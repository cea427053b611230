/*
 * A Serializable row record that MainActivity places in intent extras. It holds a title, a
 * subtitle, an htmlPath and selectIndex. ContentTest expects a chapter's selectIndex to be its
 * book's starIndex plus the chapter's position.
 */
package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * A row of a local list. subTitle starts empty because LocalListAdapter reads its length.
 */
public class BeginerModel implements Serializable {
    private String title;
    /**
     * setSubTitle(null) replaces this empty default with null.
     */
    private String subTitle = "";
    private String htmlPath;
    /**
     * Stays 0 when never set, as in every row MainActivity builds.
     */
    private int selectIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
