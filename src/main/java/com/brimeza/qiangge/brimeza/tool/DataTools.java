/*
 * Turns a response text into a list of music or video models. Each method drops any text before
 * the first '{', parses the rest as a JSON object, reads the array stored under the key given by
 * type, and copies three string fields from each element into a new model. A JSONException, caused
 * by unparsable text, a missing key or a missing field, is printed and the list built so far is
 * returned. If an element lacks a field, the list therefore holds only the items before it. A null
 * dataS throws NullPointerException, which is not caught.
 */
package com.brimeza.qiangge.brimeza.tool;

import android.util.Log;

import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.brimeza.qiangge.brimeza.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTools {
    public static List<MusicListModel> dealMusicData(String dataS,String type) {
        List<MusicListModel> list = new ArrayList<>();
        try {
            // Drops any text before the first '{'. With no '{', the whole text is parsed, which
            // throws a JSONException and yields an empty list.
            int index=  dataS.indexOf("{");
            String str = dataS.substring(Math.max(index, 0),dataS.length());
            JSONObject jsonObject = new JSONObject(str);
            // getJSONArray throws if the type key is absent or does not hold an array, leaving the
            // list empty.
            JSONArray array = jsonObject.getJSONArray(type);
            Log.d("listsize",""+array.length());
            for (int i=0;i < array.length();i++) {
                 jsonObject = array.getJSONObject(i);
                MusicListModel model = new MusicListModel();
                model.setSong(jsonObject.getString("song"));
                model.setTitle(jsonObject.getString("title"));
                // The element's "page" value is stored as the share URL.
                model.setShareURL(jsonObject.getString("page"));
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
    public static List<VideoModel> dealVideoData(String dataS,String type) {
        List<VideoModel> list = new ArrayList<>();
        try {
            // Strips any prefix the same way as dealMusicData.
            int index=  dataS.indexOf("{");
            String str = dataS.substring(Math.max(index, 0),dataS.length());
            JSONObject jsonObject = new JSONObject(str);
            JSONArray array = jsonObject.getJSONArray(type);
            for (int i=0;i < array.length();i++) {
                jsonObject = array.getJSONObject(i);
                VideoModel model = new VideoModel();
               // Fields map as "pic" to image URL, "title" to title and "video" to url.
               model.setImageURL(jsonObject.getString("pic"));
                model.setTitle(jsonObject.getString("title"));
                model.setUrl(jsonObject.getString("video"));
                list.add(model);
            }
            Log.d("listsize",""+list.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
