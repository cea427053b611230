/*
 * Uses the same gridcell_image cell as VideoGridAdapter, but the picture comes from the network.
 * Each model's imageURL is loaded by Picasso into the cell, and the list is kept by reference.
 */
package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Video cell: a thumbnail fetched by Picasso from getImageURL, with the title under it.
 */
public class VideoListGridAdapter extends BaseAdapter {
    private Context context;
    private List<VideoModel> listitem;

    public VideoListGridAdapter(Context context, List<VideoModel> listitem) {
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
        VideoModel model = listitem.get(position);
        // Each call inflates a new cell with no parent; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.gridcell_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.cellImage);
        TextView textView = (TextView) view.findViewById(R.id.cellTitle);
        // The load runs asynchronously, so getView returns before the image arrives, and
        // video_loading is shown until then. Because every call inflates a new ImageView, an
        // earlier request cannot land in this cell.
        Picasso.with(context).load(model.getImageURL()).placeholder(R.drawable.video_loading).into(imageView);
        textView.setText(model.getTitle());
        return view;
    }
}
