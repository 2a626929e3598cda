/*
 * Plays one video whose address comes from the "video_url" intent extra in the JZ player's normal
 * window mode, and passes that same address with the player's thumbnail view to
 * BitmapUtils.BitmapTask.
 */
package com.sytarix.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.sytarix.app.R;
import com.sytarix.app.utils.BitmapUtils;

public class VideoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        JZVideoPlayerStandard jzvdStd =  findViewById(R.id.videoplayer);
        String videoUrl = getIntent().getStringExtra("video_url");
        jzvdStd.setUp(videoUrl,
                JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "附件");
        new BitmapUtils.BitmapTask(jzvdStd.thumbImageView).execute(videoUrl);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first, for example to leave full screen, and the activity
        // closes only when the player does not handle it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
