package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.model.downModel;

import java.util.List;

/**
 * Rows for unfinished downloads; downModel has no text yet, so each row is an empty title cell.
 */
public class downLoadunfinishedListAdapter extends BaseAdapter {
    private Context context;
    private List<downModel> listitem;

    public downLoadunfinishedListAdapter(Context context, List<downModel> listitem) {
        this.context = context;
        this.listitem = listitem;
    }

    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.listcell_title, null);
    }
}
