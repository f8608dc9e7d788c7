/*
 * Base for live stream players: it fetches the stream links for an event, chooses a URL and hands
 * it to play, which subclasses implement along with stop and getContentView. loadStream drives the
 * flow through PGLiveStreamManager's callback, which ends in either playback or an error message
 * in txtError. Playback stops on pause, on destroy and when the fragment is hidden. onResume
 * reloads the stream only after a URL had been obtained, since the pause stopped it. Subclasses
 * must assign progressBar and txtError before any load, because the progress and error helpers use
 * them directly.
 */
package com.norvilio.app.live;

import android.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.LiveEvent;
import com.norvilio.core.DeveloperLog;
import com.norvilio.core.GApp;
import com.sydatia.lib.livestreaming.api.models.LiveStreamErrorResponse;
import com.sydatia.lib.livestreaming.api.models.LiveStreamResponseListener;
import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.EncoderType;
import com.sydatia.lib.livestreaming.models.VideoLinks;

import java.util.HashMap;

/**
 * Abstract class for live players.
 */
public abstract class LivePlayerFragment extends Fragment {

    protected ProgressBar progressBar;
    protected TextView txtError;
    /**
     * Set once a stream response succeeds, even if no URL could be chosen; onResume uses it to
     * decide whether to reload.
     */
    protected boolean urlLoaded;
    /**
     * Last requested event id, reused by reload.
     */
    protected String eventId;

    /**
     * Set only by the LiveEvent overload; the string overload leaves the previous value in place.
     */
    protected LiveEvent liveEvent;


    protected void startProgress() {
        txtError.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void stopProgress() {
        progressBar.setVisibility(View.GONE);
    }

    protected void showError(String error) {
        txtError.setText(error);
        txtError.setVisibility(View.VISIBLE);
    }

    public void loadStream(LiveEvent match) {
        // A null event is ignored, leaving any current stream and state as they are.
        if (match != null) {
            liveEvent = match;
            loadStream(match.getId());
        }
    }

    /**
     * This method loads stream for specific live match.
     *
     * @param eventId id of the live event.
     */
    public void loadStream(String eventId) {
        // Cleared before the request, so a pause while the request is still pending leads to no
        // reload on resume.
        urlLoaded = false;
        this.eventId = eventId;
        startProgress();

        LiveStreamResponseListener<VideoLinks> responseListener = new LiveStreamResponseListener<VideoLinks>() {
            @Override
            public void onSuccess(VideoLinks videoLinks) {
                if (!isAdded())
                    return;
                urlLoaded = true;
                stopProgress();

                String url = getVideoUrl(videoLinks);
                if (url != null)
                    play(url);
                else
                    showVideoError(null);
            }

            @Override
            public void onFailure(LiveStreamErrorResponse error) {
                if (!isAdded())
                    return;
                stopProgress();
                showVideoError(error);
            }
        };

        // The response calls play or showVideoError on the current fragment; both touch views, so
        // a response that comes after the fragment has left its activity is dropped.
        PGLiveStreamManager.getInstance().getDefaultStream(eventId, null, responseListener, null);
    }

    /**
     * Displays video stream load error.
     *
     * @param error error that occurs during loading of stream.
     */
    protected void showVideoError(LiveStreamErrorResponse error) {
        String errorMessage = getActivity().getResources().getString(R.string.live_stream_error);

        if (error != null && error.getFeedError() != null) {
            // A server error message replaces the generic text.
            errorMessage = error.getFeedError();
        }

        showError(errorMessage);
    }

    /**
     * Returns video url for concrete player based on {@link VideoLinks}'s hash table.
     *
     * @param videoLinks {@link VideoLinks} received from the stream response.
     * @return url to play.
     */
    protected String getVideoUrl(VideoLinks videoLinks) {
        // A non-empty default stream URL is used as it is; the quality setting matters only when
        // that URL is missing.
        String url = videoLinks.getDefaultStreamUrl();

        if (url == null || url.isEmpty()) {
            int quality = GApp.instance.getSettings().getVideoQuality();

            HashMap<EncoderType, String> videoTable = videoLinks.getVideoFilesTable();

            // falls through to lower qualities when the preferred one is missing
            switch (quality) {
                // For example, quality 2 with only ANDROID_MID and HLS_LOW in the table picks
                // ANDROID_MID, quality 1 with no mid or low entries returns null, and any value
                // outside 0 to 2 returns null.
                case 2:
                    if (videoTable.get(EncoderType.HLS_HIGH) != null) {
                        url = videoTable.get(EncoderType.HLS_HIGH);
                        break;
                    }
                    if (videoTable.get(EncoderType.ANDROID_HIGH) != null) {
                        url = videoTable.get(EncoderType.ANDROID_HIGH);
                        break;
                    }
                case 1:
                    if (videoTable.get(EncoderType.ANDROID_MID) != null) {
                        url = videoTable.get(EncoderType.ANDROID_MID);
                        break;
                    }
                case 0:
                    if (videoTable.get(EncoderType.HLS_LOW) != null) {
                        url = videoTable.get(EncoderType.HLS_LOW);
                    } else if (videoTable.get(EncoderType.ANDROID_LOW) != null) {
                        url = videoTable.get(EncoderType.ANDROID_LOW);
                    } else {
                        url = null;
                    }
                    break;
                default:
                    url = null;
                    break;
            }

            if (url != null)
                DeveloperLog.i("video url: " + url);
            else
                DeveloperLog.e("video url not found");
        }

        return url;
    }

    public void reload() {
        loadStream(eventId);
    }

    public void play(String url) {

    }

    public void stop() {

    }

    @Override
    public void onDestroy() {
        // stop runs on both pause and destroy, so a subclass's stop must cope with repeated calls.
        stop();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        stop();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (urlLoaded && !isHidden())
            reload();
    }

    public void show(boolean show) {
        // INVISIBLE keeps the player's layout space; showing it again does not restart playback,
        // which needs a reload.
        getView().setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (!show)
            stop();
    }

    public abstract View getContentView();

}
