/*
 * Fragment that keeps the host Context it is attached to. It declares fields for a list view, its
 * data and adapter, a progress bar and a cache path, but onAttach assigns only the context.
 */
package com.brimeza.qiangge.brimeza.activity.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brimeza.qiangge.brimeza.activity.others.HorizontalProgressBarWithNumber;
import com.brimeza.qiangge.brimeza.adapter.downLoadunfinishedListAdapter;
import com.brimeza.qiangge.brimeza.model.downModel;

import java.util.List;

public class downLoadunfinishedFragment extends Fragment {

    private View view;
    private ListView listView;
    private List<downModel> dataList;
    private downLoadunfinishedListAdapter adapter;
    private HorizontalProgressBarWithNumber mPb;
    Context context;
    String cachePath;


    /**
     * Store the Context handed in at attach time so the fragment can use it before or without
     * calling getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
