/*
 * Plays a live stream in a FitVideoView on top of the base player fragment. play shows progress
 * and hands the URL to the video view, which starts once prepared. Errors only hide the progress,
 * and double taps on the root view are reported to an optional NativePlayerListener.
 */
package com.norvilio.app.live;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.FitVideoView;

public class LiveNativePlayerFragment extends LivePlayerFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private FitVideoView videoView;
    /**
     * Optional; when null, double taps are still consumed but do nothing.
     */
    private NativePlayerListener listener;
    private GestureDetector gestureDetector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.live_native_player_fragment, null);

        progressBar = (ProgressBar) view.findViewById(R.id.status);
        txtError = (TextView) view.findViewById(R.id.txtError);
        videoView = (FitVideoView) view.findViewById(R.id.video);
        videoView.setKeepScreenOn(true);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        // The detector is assigned just below, before the view is returned, so it exists by the
        // time any touch arrives.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        gestureDetector = new GestureDetector(view.getContext(), new GestureListener());

        return view;
    }

    @Override
    public void play(String url) {
        startProgress();
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    public void stop() {
        // A video still preparing is stopped too, so onPrepared does not start it afterwards.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        stopProgress();
        // Playback starts as soon as preparation ends, with no user action.
        videoView.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopProgress();
        // Returning false leaves the error unhandled, so VideoView's own error handling still
        // runs.
        return false;
    }

    @Override
    public View getContentView() {
        return videoView;
    }

    public void setNativePlayerListener(NativePlayerListener listener) {
        this.listener = listener;
    }

    public interface NativePlayerListener {
        void onDoubleTap();
    }

    // INNER TYPES
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector receive the rest of the gesture, which
            // double-tap detection needs.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null)
                listener.onDoubleTap();

            return true;
        }
    }

}
