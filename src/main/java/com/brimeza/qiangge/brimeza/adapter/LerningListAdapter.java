/*
 * Adapts a list of string maps to list rows. The list is kept by reference, not copied, so the
 * caller's later changes show once notifyDataSetChanged is called.
 */
package com.brimeza.qiangge.brimeza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;

import java.util.List;
import java.util.Map;

/**
 * One title per row, read from each map's "ItemTitle" key.
 */
public class LerningListAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> listitem;

    public LerningListAdapter(Context context, List<Map<String, String>> listitem) {
        this.context = context;
        this.listitem = listitem;
    }

    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole map, not just its title, so a click handler can read other keys from
        // it.
        return listitem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell with no parent; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.listcell_title, null);
        TextView textView = (TextView) view.findViewById(R.id.cellTitle);
        // A map without "ItemTitle" yields null, which TextView shows as empty text.
        textView.setText(listitem.get(position).get("ItemTitle"));
        return view;
    }
}
