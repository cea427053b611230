/*
 * Turns a list of items into list rows, choosing one of two row layouts by the type string fixed
 * at construction. For the "佛台供设" type each row shows a title and a subtitle, with the subtitle
 * hidden when empty. Any other type shows a title and an image that is visible only on one
 * specific first row. getView inflates a new row on every call rather than using convertView.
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
import com.brimeza.qiangge.brimeza.model.BeginerModel;

import java.util.List;

public class LocalListAdapter extends BaseAdapter {
	private Context context;
	private List<BeginerModel> listitem;
	/**
	 * getView calls equals on this value, so the constructor must receive a non-null type.
	 */
	private String type = "";
	public LocalListAdapter(Context context,
							List<BeginerModel> listitem, String type) {
		super();
		this.context = context;
		this.listitem = listitem;
		this.type = type;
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
		// Item ids are the row positions, not ids taken from the models.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeginerModel dataModel = listitem.get(position);
		View view = null;
		if(type.equals("佛台供设")){
			view = LayoutInflater.from(context).inflate(
					R.layout.listcell_ftgs, null);
			TextView textView = (TextView) view.findViewById(R.id.ftTitle);
			TextView subTextView = (TextView) view.findViewById(R.id.ftSubTitle);
			// getSubTitle must return non-null; an empty subtitle removes its view from the row
			// layout.
			if(dataModel.getSubTitle().length() == 0){
				subTextView.setVisibility(View.GONE);
			}
			textView.setText(dataModel.getTitle());
			subTextView.setText(dataModel.getSubTitle());
		}else{
			view = LayoutInflater.from(context).inflate(
					R.layout.listcell_local, null);
			TextView textView = (TextView) view.findViewById(R.id.localTitle);
			ImageView imageView = (ImageView) view.findViewById(R.id.locaImage);
			textView.setText(dataModel.getTitle());
			// The image shows only when both conditions hold: row 0 and this exact title. Every
			// other row sets GONE explicitly.
			if (position == 0 && dataModel.getTitle().equals("小房子介绍视频版(推荐)")) {
				imageView.setVisibility(View.VISIBLE);
			}else{
				imageView.setVisibility(View.GONE);
			}
		}

		return view;
	}
}
