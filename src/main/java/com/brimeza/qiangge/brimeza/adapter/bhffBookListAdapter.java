/*
 * Adds nothing to OffLineBookGridAdapter: the constructor only forwards the context and list, so
 * bookshelf cells match the offline book grid's cells.
 */
package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;

import com.brimeza.qiangge.brimeza.model.OffLineBookModel;

import java.util.List;

/**
 * Same cell as OffLineBookGridAdapter.
 */
public class bhffBookListAdapter extends OffLineBookGridAdapter {
    public bhffBookListAdapter(Context context, List<OffLineBookModel> listitem) {
        super(context, listitem);
    }
}
