package com.norvilio.app.video;

import android.os.Bundle;
import android.util.Log;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.media.VideoFields;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.StringUtil;
import com.brightcove.player.view.BrightcovePlayer;
import com.brightcove.player.view.BrightcoveVideoView;
import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays a Brightcove video with Google IMA ads.
 */
public class BrightcoveVideoActivity extends BrightcovePlayer {
	
    private final String TAG = this.getClass().getSimpleName();
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_TITLE = "video_title";

    private BrightcoveMediaController mediaController;
    private EventEmitter eventEmitter;
    private String videoId;
    private String videoTitle;

    // Ad tag URLs requested for each video
    private String[] googleAds = new String[] {
        	GApp.instance.getString(R.string.lr_partners),
        };

    private GoogleIMAComponent googleIMAComponent;
    private boolean radioWasMuted;

    /**
     * Called when the activity is first created to initialize the Activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set and the view looked up before super.onCreate, because the player
        // base class expects the brightcoveVideoView field to be assigned when it initializes.
        setContentView(R.layout.ima_activity_main);

        fullScreen();

        brightcoveVideoView = (BrightcoveVideoView) findViewById(R.id.brightcove_video_view);
        mediaController = new BrightcoveMediaController(brightcoveVideoView);
        brightcoveVideoView.setMediaController(mediaController);

        super.onCreate(savedInstanceState);

        // The emitter only exists once the base class is initialized, so everything that registers
        // listeners has to come after super.onCreate.
        this.eventEmitter = brightcoveVideoView.getEventEmitter();

        // Listeners must be registered before the catalog request, or the didSetSource and
        // adsRequestForVideo events for this video could fire with no handler.
        setupGoogleIMA();

        Map<String, String> options = new HashMap<String, String>();
        // The list is copied because Arrays.asList is fixed-size and would throw on remove.
        List<String> mediaFields = new ArrayList<String>(Arrays.asList(VideoFields.DEFAULT_FIELDS));
        // With the HLS URL field dropped from the request, the returned sources should not offer
        // an HLS rendition.
        mediaFields.remove("HLSURL");
        options.put("video_fields", StringUtil.join(mediaFields, ","));

		//Get parameters from Intent
		Bundle extras = getIntent().getExtras();
 
		// With no extras, videoId stays null and is still passed to the catalog lookup.
		if(extras !=null) {
			videoId = extras.getString(VIDEO_ID);
			videoTitle = extras.getString(VIDEO_TITLE);
		}
		
        Catalog catalog = new Catalog(eventEmitter, getString(R.string.bc_acc_id), getString(R.string.bc_policy));
        catalog.findVideoByID(videoId, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                Log.v(TAG, "onVideo: video = " + video);
                
                // videoTitle may be null here, which produces the text "null" in the tracked
                // event.
                TrackingHelper.trackPageEvent("Started video - " + videoTitle);

                brightcoveVideoView.add(video);
                brightcoveVideoView.start();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Mutes the app's own media player while the video shows, each time the screen starts;
        // onStop puts back the state it had.
        radioWasMuted = GApp.instance.isMuted();
        GApp.instance.getMediaPlayer().setVolume(0, 0);
        GApp.instance.setMuted(true);
    }

    @Override
    protected void onStop() {
    	// The radio's state is restored on every stop, including when the user leaves the app, not
    	// only when playback finishes; a radio that was stopped or closed stays silent.
    	super.onStop();

    	float volume = radioWasMuted ? 0 : 1;
    	GApp.instance.getMediaPlayer().setVolume(volume, volume);
        GApp.instance.setMuted(radioWasMuted);
    }
    
    /**
     * Emits a preroll, an optional mid-roll at 10000 ms, and a postroll, all of type "ad" so the
     * IMA component requests ads for each.
     */
    private void setupCuePoints(Source source) {
        String cuePointType = "ad";
        Map<String, Object> properties = new HashMap<String, Object>();
        Map<String, Object> eventProperties = new HashMap<String, Object>();

        CuePoint cuePoint = new CuePoint(CuePoint.PositionType.BEFORE, cuePointType, properties);
        // The same map is reused for each emit, with "cue_point" overwritten each time, so each
        // emit must finish reading it before the next put.
        eventProperties.put("cue_point", cuePoint);
        this.eventEmitter.emit("setCuePoint", eventProperties);

        // HLS streams get only pre and post rolls
        if (!source.getDeliveryType().equals(DeliveryType.HLS)) {

            // 10000 ms, so the mid-roll lands ten seconds into the content.
            int cuepointTime = 10000;
            cuePoint = new CuePoint(cuepointTime, cuePointType, properties);
            eventProperties.put("cue_point", cuePoint);
            this.eventEmitter.emit("setCuePoint", eventProperties);

            // Add a marker at the cue point position on the seek bar
            mediaController.getBrightcoveSeekBar().addMarker(cuepointTime);
        }

        cuePoint = new CuePoint(CuePoint.PositionType.AFTER, cuePointType, properties);
        eventProperties.put("cue_point", cuePoint);
        this.eventEmitter.emit("setCuePoint", eventProperties);
    }

    // Prepare Google IMA for playback.
    private void setupGoogleIMA() {
        /*
         * Set up a listener for the set source events. When the
         * Video is available we will set the cue points.
         */
        this.eventEmitter.on("didSetSource", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // Fires once per source set, so each new source adds another full set of cue
                // points.
                setupCuePoints((Source) event.properties.get("source"));
            }
        });

        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();

        this.eventEmitter.on("adStarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        this.eventEmitter.on("didFailToPlayAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        this.eventEmitter.on("adCompleted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        /*
         * Set up a listener for ads requests for video events. We handle this
         * event to set up the ad display container with the player while using
         * our own content video view for content playback and to respond to the
         * event with Ads Requests.
         */
        this.eventEmitter.on("adsRequestForVideo", new EventListener() {

            @Override public void processEvent(Event event) {

                AdDisplayContainer container = sdkFactory.createAdDisplayContainer();
                // googleIMAComponent is assigned at the end of setupGoogleIMA; this is safe only
                // because the event fires later, during playback setup.
                container.setPlayer(googleIMAComponent.getVideoAdPlayer());
                container.setAdContainer(brightcoveVideoView);

                ArrayList<AdsRequest> adsRequests = new ArrayList<AdsRequest>(googleAds.length);
                for (String adURL : googleAds) {
                    AdsRequest adsRequest = sdkFactory.createAdsRequest();
                    adsRequest.setAdTagUrl(adURL);
                    adsRequest.setAdDisplayContainer(container);
                    adsRequests.add(adsRequest);
                }
                // One request per ad tag URL, all sharing one display container; the list is
                // handed back to the IMA component through respond.
                event.properties.put("adsRequests", adsRequests);
                eventEmitter.respond(event);

            }
        });

        // Created after the listeners so they are already in place when the component starts
        // listening on the same emitter.
        this.googleIMAComponent = new GoogleIMAComponent(brightcoveVideoView, this.eventEmitter);
    }

}
