/*
 * Plays one video at a time in a list player above a list of other videos, and lets the user share
 * the current one. onCreate binds the views and fills the list from PublicData.videoModels. It
 * then starts playback from either a serialized "model" extra or plain "html" and "title" extras,
 * configures the player in videoState, and wires the listeners. The model field is the state
 * shared by the list click, which replaces it with the tapped row, and the share button, which
 * reads its title and URL at share time.
 */
package com.brimeza.qiangge.brimeza.activity.video;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.server.PublicData;
import com.brimeza.qiangge.brimeza.adapter.videoDetailListAdapter;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailListActivity extends GSYBaseActivityDetail {

    /**
     * List player given a fresh one-item playlist on each of the three start paths, so a new video
     * replaces the old one rather than being queued.
     */
    ListGSYVideoPlayer detailPlayer;
    private View leftImage;
    private View rightImage;
    private ListView listView;
    private videoDetailListAdapter adapter;
    public List<VideoModel> dataList;
    /**
     * Video now playing; it stays null until a "model" extra, a row tap or a share click supplies
     * one.
     */
    public VideoModel model;
    private TextView textView;

    public UMShareListener mShareListener;
    public ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videodetaillist);

        detailPlayer = (ListGSYVideoPlayer) findViewById(R.id.detail_player);
        listView = (ListView) findViewById(R.id.videoDetailList);
        leftImage = findViewById(R.id.videoLeftBtn);
        rightImage = findViewById(R.id.videoshareBtn);
        textView = (TextView) findViewById(R.id.videoTitle);

        initVideo();
        model = (VideoModel) getIntent().getSerializableExtra("model");

        // The list only gets an adapter when VideoListActivity has left models in PublicData; with
        // an empty list the ListView stays empty, so no row can be tapped.
        if (PublicData.videoModels.size() != 0) {
            adapter = new videoDetailListAdapter(VideoDetailListActivity.this, PublicData.videoModels);
            listView.setAdapter(adapter);
        }
        // getExtras() is also non-null when a "model" extra exists, so the model == null test is
        // what limits this path to callers that pass only "html" and "title"; it and the model
        // path below never both run.
        Bundle bun = getIntent().getExtras();
        if (bun != null && model == null) {
            List<GSYVideoModel> urls = new ArrayList<>();
            urls.add(new GSYVideoModel(bun.getString("html"), bun.getString("title")));
            detailPlayer.setUp(urls, false, 0);
            detailPlayer.startPlayLogic();
            textView.setText(bun.getString("title"));
        }



        // videoState runs between the two start paths, so on the extras path playback has already
        // been started before the thumbnail, rotation and lock options are set.
        videoState();
        if (model != null) {
            List<GSYVideoModel> urls = new ArrayList<>();
            urls.add(new GSYVideoModel(model.getUrl(), model.getTitle()));
            detailPlayer.setUp(urls, false, 0);
            detailPlayer.startPlayLogic();
            textView.setText(model.getTitle());
            // Scrolls the list to the row tapped in VideoListActivity, which stores that position
            // in PublicData.selectIndex just before launching this screen.
            listView.setSelection(PublicData.selectIndex);
        }

        ClickListenter();

    }

    private void ClickListenter() {
         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Positions map straight onto PublicData.videoModels because that same list backs
                 // the adapter; replacing model here also makes the share button send this video.
                 model = PublicData.videoModels.get(position);

                 List<GSYVideoModel> urls = new ArrayList<>();
                 urls.add(new GSYVideoModel(model.getUrl(), model.getTitle()));
                 detailPlayer.setUp(urls, false, 0);
                 detailPlayer.startPlayLogic();
                 textView.setText(model.getTitle());
             }
         });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened by the "html" and "title" extras, the screen has no model until a row is
                // chosen, so one is made from them.
                if (model == null) {
                    model = new VideoModel();
                    model.setUrl(getIntent().getStringExtra("html"));
                    model.setTitle(getIntent().getStringExtra("title"));
                }
                // The board offers four platforms; choosing one builds a second ShareAction that
                // sends the title as both text and title, the URL as the target and the app icon
                // as the image.
                mShareAction = new ShareAction(VideoDetailListActivity.this).setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // model is read when a platform is picked, not when the board
                                // opens, so it reflects the latest row tap.
                                new ShareAction(VideoDetailListActivity.this).setPlatform(share_media)
                                        .withText(model.getTitle())
                                        .withTitle(model.getTitle())
                                        .withTargetUrl(model.getUrl())
                                        .withMedia(new UMImage(VideoDetailListActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)))
                                        .setCallback(mShareListener).share();
                            }
                        });
                mShareAction.open();
            }
        });
    }

    private void videoState() {
        // A centre-cropped loading image becomes the player's thumbnail view.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.video_loading);
        detailPlayer.setThumbImageView(imageView);
        // resolveNormalVideoUI makes the title and back button visible, but the last two calls of
        // this method hide them again, so both end up hidden in the embedded player.
        resolveNormalVideoUI();
        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(true);
        detailPlayer.setRotateWithSystem(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        detailPlayer.setStandardVideoAllCallBack(this);
        // Locking disables orientationUtils so the locked player keeps its orientation, and
        // unlocking enables it again; the check skips this while the base class field is still
        // null.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);

    }

    /**
     * Returning true asks the GSYBaseActivityDetail base to rotate the detail player
     * automatically.
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * Hands the embedded list player to the GSYBaseActivityDetail base as the player it works
     * with.
     */
    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return null;
    }

    @Override
    public void clickForFullScreen() {

    }

    private void resolveNormalVideoUI() {
        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

}
