/*
 * Holds process-wide static playlist state; MusicServer reads listModels and moves selectIndex to
 * change tracks.
 */
package com.brimeza.qiangge.brimeza.activity.server;

import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class PublicData {

    public static List<MusicListModel> listModels;
    public static MusicListModel model;
    public static int selectIndex;

    public static List<VideoModel> videoModels = new ArrayList<>();

}
