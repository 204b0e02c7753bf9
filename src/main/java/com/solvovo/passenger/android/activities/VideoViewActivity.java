/*
 * Plays a tutorial video named by the launching intent. It plays a saved MP4 if present; otherwise
 * it shows a progress panel, streams from the URL and starts a download of the same file.
 * Listeners hide the progress and start playback once prepared, and close the screen when playback
 * completes or fails.
 */
package com.solvovo.passenger.android.activities;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.NetworkHelper;
import com.solvovo.passenger.android.util.Constants;

import java.io.File;

public class VideoViewActivity extends Activity {

    private VideoView mVideoView;
    private RelativeLayout mRlyProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview_activity);

        mVideoView = (VideoView) findViewById(R.id.vdv_screen);
        mRlyProgress = (RelativeLayout) findViewById(R.id.rly_player);

        // String concatenation below turns a missing name extra into the file name "null.mp4".
        String videoURL = getIntent().getStringExtra("url_video_tutorial");
        String videoName = getIntent().getStringExtra("name_video_tutorial");

        try {

            //Start Media controller for user events.
            MediaController mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(mVideoView);

            Uri pathVideo;

            File file = new File(Constants.EXTERNAL_STORAGE_PUBLIC_DIRECTORY, videoName + ".mp4");

            // A file already saved under the public directory is played instead of the network
            // URL.
            if (file.exists()) {
                // The file is already downloaded!! let's play it
                pathVideo = Uri.parse(file.getAbsolutePath());
            } else {
                // Playback streams from the URL while the download runs alongside it, given the
                // URL, the file name and the movies directory.
                mRlyProgress.setVisibility(View.VISIBLE);
                // The file doesn't exists, download it!!
                pathVideo = Uri.parse(videoURL);
                // Start downloading the Video
                (new NetworkHelper.DownloadFileFromURL()).execute(videoURL, videoName + ".mp4", Environment.DIRECTORY_MOVIES);
            }

            mVideoView.setMediaController(mediacontroller);
            mVideoView.setVideoURI(pathVideo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Close the progress bar and play the video
            public void onPrepared(MediaPlayer mp) {
                // Preparation ends both the local and the streamed path, so the progress panel is
                // hidden here in either case.
                mRlyProgress.setVisibility(View.GONE);
                mVideoView.start();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false marks the error as unhandled, so MediaPlayer then calls the
                // completion listener, which finishes the activity.
                return false;
            }
        });
    }
}
