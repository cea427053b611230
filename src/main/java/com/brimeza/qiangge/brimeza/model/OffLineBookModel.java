/*
 * A Serializable book record that the book grids hand to the detail screen. It holds a title, an
 * indexPath, a cover drawable id and starIndex. ContentTest checks starIndex as the number each
 * chapter's position is added to.
 */
package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * One offline book: imageName is the cover drawable id, starIndex the page number of its first
 * chapter.
 */
public class OffLineBookModel implements Serializable {
    private String title;
    private String indexPath;
    /**
     * An int drawable resource id that the grid adapters pass to setImageResource.
     */
    private int imageName;
    /**
     * For example, starIndex 40 gives the chapters at positions 0, 1 and 2 the selectIndex values
     * 40, 41 and 42, as ContentTest checks.
     */
    private int starIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public int getStarIndex() {
        return starIndex;
    }

    public void setStarIndex(int starIndex) {
        this.starIndex = starIndex;
    }
}
