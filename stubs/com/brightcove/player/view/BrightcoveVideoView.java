/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the videos handed to it and their cue points; start plays the current one (no picture is rendered). */
public class BrightcoveVideoView extends FrameLayout {

    private final EventEmitterImpl eventEmitter = new EventEmitterImpl();
    private final List<Video> videos = new ArrayList<Video>();
    private final List<CuePoint> cuePoints = new ArrayList<CuePoint>();
    private boolean playing;

    public BrightcoveVideoView(Context context) {
        this(context, null);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on("setCuePoint", new EventListener() {
            @Override
            public void processEvent(Event event) {
                cuePoints.add((CuePoint) event.properties.get("cue_point"));
            }
        });
    }

    public EventEmitterImpl getEventEmitter() {
        return eventEmitter;
    }

    /**
     * The controller is ignored here, unlike Brightcove, which attaches it to the view.
     */
    public void setMediaController(BrightcoveMediaController controller) {
    }

    public void add(Video video) {
        videos.add(video);
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("video", video);
        properties.put("source", video.getSource());
        eventEmitter.emit("didSetSource", properties);
    }

    /**
     * Play and didPlay are emitted at once, for the first video added, with no picture or loading
     * step.
     */
    public void start() {
        if (videos.isEmpty()) {
            return;
        }
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("video", videos.get(0));
        eventEmitter.emit("play", properties);
        playing = true;
        eventEmitter.emit("didPlay", properties);
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }
}
