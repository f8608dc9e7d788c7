package com.norvilio.app.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.norvilio.R;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.utils.StringUtil;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays a video, preceded by an IMA ad when an ad tag URL is passed in the extras.
 */
public class AdVideoActivity extends Activity implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener
{
	public static final String BUNDLE_URL = "video_url";
	public static final String VIDEO_TITLE = "video_title";
	
	private static final String TAG = "IMA";

	private VideoView videoView;
	private RelativeLayout layout;
	private ProgressBar progressBar;

	// Factory class for creating SDK objects.
	private ImaSdkFactory mSdkFactory;

	// The main IMA SDK object that you must create via the factory to then set up
	// and use for requesting ads.
	private AdsLoader mAdsLoader;
	/**
	 * Set only once ads load; null on the no-ad path and again after all ads complete, hence the
	 * null checks.
	 */
	private AdsManager mAdsManager;

	// Ad-enabled video player.
	private VideoAdPlayer mVideoAdPlayer;
	// VideoAdPlayer's container.
	private AdDisplayContainer mAdDisplayContainer;
	private ViewGroup mAdUiContainer;

	private String videoUrl;
	private String videoTitle;

	private boolean videoPrepared = false;
	private boolean adFinished = false;
	/**
	 * True while the shared VideoView is playing the ad rather than the content; it decides what
	 * completion and progress reports mean.
	 */
	private boolean mIsAdDisplayed;

	private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_video);
		layout = (RelativeLayout) findViewById(R.id.sample2_layout);
		videoView = (VideoView) findViewById(R.id.sample2_videoView);
		videoView.setOnCompletionListener(videoViewOnCompletionListener);
		videoView.setOnPreparedListener(videoViewOnPreparedListener);
		progressBar = (ProgressBar) findViewById(R.id.sample2_progress);
		progressBar.setVisibility(View.GONE);
		mAdUiContainer = (ViewGroup) findViewById(R.id.adUiContainer);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			videoUrl = bundle.getString(BUNDLE_URL);
			videoTitle = bundle.getString(VIDEO_TITLE);
		}

		// bundle is dereferenced here even when the extras were null above, so the intent must
		// carry extras.
		boolean hasAd = !StringUtil.isNullOrEmpty(bundle.getString("LR_PARTNERS"));
		if (hasAd)
		{						
			// Create an AdsLoader from the IMA SDK factory.
			mSdkFactory = ImaSdkFactory.getInstance();
			mAdsLoader = mSdkFactory.createAdsLoader(this);
			// Add listeners for when ads are loaded and for errors.
			mAdsLoader.addAdErrorListener(this);
			mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener()
			{
				@Override
				public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent)
				{
					// Ads were successfully loaded, so get the AdsManager instance. AdsManager has
					// events for ad playback and errors.
					mAdsManager = adsManagerLoadedEvent.getAdsManager();
		
					// Attach event and error event listeners.
					mAdsManager.addAdErrorListener(AdVideoActivity.this);
					mAdsManager.addAdEventListener(AdVideoActivity.this);
					mAdsManager.init();
				}});

			// The ad plays in the same VideoView as the content, so every ad action drives that
			// single view.
			mVideoAdPlayer = new VideoAdPlayer()
			{				
				@Override
				public void playAd()
				{
					mIsAdDisplayed = true;
					videoView.start();
					for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks)
						callback.onPlay();
				}				
			
				@Override
				public void loadAd(String url)
				{
					mIsAdDisplayed = true;
					videoView.setVideoURI(Uri.parse(url));
					videoView.start();
				}
	
				@Override
				public void stopAd() {
					// Switching the view to the content URL then starting it ends the ad and
					// begins the main video.
					loadVideo();
					hideAdAndStartVideo();
				}
		
				@Override
				public void pauseAd() {
					videoView.pause();
					for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks)
						callback.onPause();
				}
		
				@Override
				public void resumeAd() {
					playAd();
				}
		
				@Override
				public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
					mAdCallbacks.add(videoAdPlayerCallback);
				}
		
				@Override
				public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
					mAdCallbacks.remove(videoAdPlayerCallback);
				}
		
				@Override
				public VideoProgressUpdate getAdProgress() {
					// Reports not ready until a duration is known, so the SDK does not get a
					// zero-length progress.
					if (!mIsAdDisplayed || videoView.getDuration() <= 0) {
						return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
					}
					return new VideoProgressUpdate(videoView.getCurrentPosition(),
							videoView.getDuration());
				}
			};
	
			mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
			mAdDisplayContainer.setPlayer(mVideoAdPlayer);
			mAdDisplayContainer.setAdContainer(mAdUiContainer);

			AdsRequest request = mSdkFactory.createAdsRequest();
			// The same extra that decided hasAd is the ad tag URL.
			request.setAdTagUrl(bundle.getString("LR_PARTNERS"));
			request.setAdDisplayContainer(mAdDisplayContainer);

			// Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
			mAdsLoader.requestAds(request);
		}
		else
		{
			loadVideo();
			hideAdAndStartVideo();
		}
	}
	@Override
	public void onBackPressed()
	{
		// Pausing ads before stopping keeps the SDK from continuing after the content stops; the
		// manager is then destroyed, as the screen closes.
		if (mAdsManager != null) {
			mAdsManager.pause();
			mAdsManager.destroy();
		}
		stopPlayer();
		super.onBackPressed();
	}
	private void loadVideo()
	{
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.setMediaController(new MediaController(this));
	}

	private final MediaPlayer.OnCompletionListener videoViewOnCompletionListener = new MediaPlayer.OnCompletionListener()
	{
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			Log.d(TAG, "MediaPlayer.onCompletion()");
			// Tells the loader content ended, which it needs to schedule post-roll ads; the end of
			// an ad is not the end of the content.
			if (mAdsLoader != null && !mIsAdDisplayed)
			{
				mAdsLoader.contentComplete();
			}
			// Completion of the ad rather than the content: clear the ad UI and switch to the main
			// video instead of stopping.
			if (mIsAdDisplayed)
			{
				for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks)
					callback.onEnded();
				mAdUiContainer.removeAllViews();
				loadVideo();
				hideAdAndStartVideo();
				mIsAdDisplayed = false;
			}
			else
			{
				stopPlayer();
			}
		}
	};
	private void hideAdAndStartVideo()
	{
		TrackingHelper.trackPageEvent("Started video - " + videoTitle);
		// Marks that content may start, so a later onPrepared call starts playback automatically.
		adFinished = true;
		startPlayer();
	}

	private final MediaPlayer.OnPreparedListener videoViewOnPreparedListener = new MediaPlayer.OnPreparedListener()
	{
		@Override
		public void onPrepared(MediaPlayer mp)
		{
			progressBar.setVisibility(View.GONE);
			videoPrepared = true;

			// Preparation of the ad URL also fires this, but playback only auto-starts once
			// content was requested.
			if (adFinished)
			{
				videoView.start();
			}
		}
	};

	private void startPlayer()
	{
		// Until prepared, show the spinner and let onPrepared start playback; starting now would
		// be lost.
		if (!videoPrepared)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			videoView.start();
		}
	}

	private void stopPlayer()
	{
		if (videoView != null && videoView.isPlaying())
		{
			videoView.stopPlayback();
		}
		// Tracked on every call, even when nothing was playing.
		TrackingHelper.trackPageEvent("Stopped video - " + videoTitle);
	}
	@Override
	public void onAdError(AdErrorEvent adErrorEvent)
	{
		Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());

		// Resume the content since the SDK is unable to play ads.
		loadVideo();
		hideAdAndStartVideo();
	}
	@Override
	public void onAdEvent(AdEvent adEvent)
	{
		Log.i(TAG, "Event: " + adEvent.getType());

		switch (adEvent.getType())
		{
			case LOADED:
				// AdEventType.LOADED will be fired when ads are ready to be played.
				mAdsManager.start();
				break;
			case CONTENT_PAUSE_REQUESTED:
				// AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
				// ad is played.
				mIsAdDisplayed = true;
				videoView.pause();
				break;
			case CONTENT_RESUME_REQUESTED:
				// AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
				// and you should start playing your content.
				mIsAdDisplayed = false;
				videoView.start();
				break;
			case ALL_ADS_COMPLETED:
				if (mAdsManager != null)
				{
					// Releases the manager once all ads finish; nulling it stops onBackPressed
					// from pausing a destroyed manager.
					mAdsManager.destroy();
					mAdsManager = null;
				}
				break;
			case LOG:
				Map<String, String> adData = adEvent.getAdData();
				if (adData.get("adError") != null)
				{
					Log.d(TAG, "Non-fatal error occurred: " + adData.get("adError"));
				}
				break;
			default:
				break;
		}
	}
}
