package com.telvero.buding.ui.dating;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放
 * Plays the "video_url" extra, a remote post video or a local file picked for a new post.
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.player)
    VideoView videoView;

    @Autowired(name = "video_url")
    public String videoUrl;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initToolbar() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setImageResource(R.mipmap.ic_white_back);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        videoView.setUrl(videoUrl);
        videoView.setLooping(true);
        // A tap toggles pause and play, since no controller is attached.
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super, which unbinds and clears videoView.
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player leaves full screen first, if it is in it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
