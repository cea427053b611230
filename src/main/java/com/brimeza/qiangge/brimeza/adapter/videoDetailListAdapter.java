/*
 * Adapts a list of VideoModel items, kept by reference, to rows of the shared listcell_title
 * layout. Only each video's title is shown; the url and images are left to the click handler.
 */
package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.List;

/**
 * One video title per row.
 */
public class videoDetailListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoModel> listitem;

    public videoDetailListAdapter(Context context, List<VideoModel> listitem) {
        this.context = context;
        this.listitem = listitem;
    }

    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the VideoModel, so a tap can cast it back and read its url.
        return listitem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell with no parent; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.listcell_title, null);
        TextView textView = (TextView) view.findViewById(R.id.cellTitle);
        textView.setText(listitem.get(position).getTitle());
        return view;
    }
}
