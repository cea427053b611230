/*
 * Adds nothing to VideoGridAdapter: the constructor only forwards the context and list, so music
 * category cells match the video category cells.
 */
package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;

import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.List;

/**
 * Same cell as VideoGridAdapter.
 */
public class musicCategoryAdapter extends VideoGridAdapter {
    public musicCategoryAdapter(Context context, List<VideoModel> listitem) {
        super(context, listitem);
    }
}
