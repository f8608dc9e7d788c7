package com.sydatia.lib.livestreaming.core;

import android.content.Context;

import com.sydatia.lib.livestreaming.api.PGLiveStreamApi;
import com.sydatia.lib.livestreaming.api.models.LiveStreamResponseListener;
import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;
import com.sydatia.lib.livestreaming.config.ILiveStreamingConfiguration;
import com.sydatia.lib.livestreaming.config.LiveStreamingConfiguration;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.sydatia.lib.livestreaming.models.VideoLinks;

import java.util.HashMap;

/**
 * <p>Class to control and configure the live streaming API</p>
 */
public class PGLiveStreamManager {
  /**
   * Singleton facade that holds the context, the decrypted configuration and the default quality
   * for stream requests.
   */
  private Context mContext;
  private ILiveStreamingConfiguration mConfiguration;
  private MediaQuality mMediaQuality;
  private boolean mEnableDebug = false;

  /**
   * We can't be initialized outside
   */
  private PGLiveStreamManager() {
    // Starts with no default quality, so getDefaultStream passes null until one is set.
    setDefaultStreamQuality(null);
  }

  /**
   * It is a Singleton. So don't allow the cloning
   *
   * @throws CloneNotSupportedException
   */
  @Override protected Object clone() throws CloneNotSupportedException {
    // Clone is blocked so the holder instance stays the only one.
    throw new CloneNotSupportedException("Cannot clone this class");
  }

  /**
   * This is the method to obtain the unique instance
   */
  public static PGLiveStreamManager getInstance() {
    /**
     * Uses the 'Initialization-on-demand holder idiom'
     */
    return PGLiveStreamManagerHolder.INSTANCE;
  }

  /**
   * Set the initial context
   *
   * @param context
   * @throws LiveStreamingInitializationException
   */
  public void initialize(Context context, String pwd) throws LiveStreamingInitializationException {
    // The context is stored and the communication layer set up before the configuration is read;
    // if reading fails, the API stays initialised while the configuration may be incomplete.
    mContext = context;
    // init our communication layer
    PGLiveStreamApi.getInstance().initialize(mContext);
    // The field is replaced before initConfiguration runs, so a failure leaves a partly filled
    // configuration in place.
    mConfiguration = new LiveStreamingConfiguration();
    ((LiveStreamingConfiguration) mConfiguration).initConfiguration(mContext, pwd);
  }

  /**
   * @param aMediaQuality Set the default stream quality
   */
  public void setDefaultStreamQuality(MediaQuality aMediaQuality) {
    mMediaQuality = aMediaQuality;
  }

  /**
   * Get the stream associated with event id
   */
  public void getDefaultStream(String eventId, final String userId,
      LiveStreamResponseListener<VideoLinks> listener, HashMap<?, ?> mediaOptionalDetails) {

    // Uses whatever quality was last set, which may be null.
    PGLiveStreamApi.getInstance()
        .getLiveEventStream(eventId, userId, mMediaQuality, listener, mediaOptionalDetails);
  }



  /**
   * Get the HIGH stream associated with event id
   */
  public void getLiveEventHighStream(String eventId, final String userId,
      LiveStreamResponseListener<VideoLinks> listener, HashMap<?, ?> mediaOptionalDetails) {
    PGLiveStreamApi.getInstance()
        .getLiveEventStream(eventId, userId, MediaQuality.HIGH, listener, mediaOptionalDetails);
  }

  /**
   * Get the MID stream associated with event id
   */
  public void getLiveEventMidStream(String eventId, final String userId,
      LiveStreamResponseListener<VideoLinks> listener, HashMap<?, ?> mediaOptionalDetails) {
    PGLiveStreamApi.getInstance()
        .getLiveEventStream(eventId, userId, MediaQuality.MID, listener, mediaOptionalDetails);
  }

  /**
   * Get the LOW stream associated with event id
   */
  public void getLiveEventLowStream(String eventId, final String userId,
      LiveStreamResponseListener<VideoLinks> listener, HashMap<?, ?> mediaOptionalDetails) {
    PGLiveStreamApi.getInstance()
        .getLiveEventStream(eventId, userId, MediaQuality.LOW, listener, mediaOptionalDetails);
  }

  /**
   * Get the all stream links associated with event id
   */
  public void getLiveEventAllStreams(String eventId, final String userId,LiveStreamResponseListener<EventMediaFormats> listener,
      HashMap<?, ?> mediaOptionalDetails) {
    PGLiveStreamApi.getInstance()
        .getAllLiveEventStream(eventId, userId,  listener, mediaOptionalDetails);
  }

  /**
   * mConfiguration is null until initialize runs, so this and the other configuration getters
   * throw NullPointerException when called earlier.
   */
  public String getStreamURL() throws LiveStreamingInitializationException {
    return mConfiguration.getServerFeedsUrl();
  }

  public String getPartnerKey() throws LiveStreamingInitializationException {
    return mConfiguration.getPartnerKey();
  }

  public String getPartnerId() throws LiveStreamingInitializationException {
    return mConfiguration.getPartnerId();
  }

  public String getServerTimeUrl() throws LiveStreamingInitializationException {
    return mConfiguration.getServerTimeUrl();
  }

  public MediaQuality getMediaQuality() {
    return mMediaQuality;
  }

  public boolean isEnableDebug() {
    return mEnableDebug;
  }

  public void setEnableDebug(boolean aEnableDebug) {
    this.mEnableDebug = aEnableDebug;
  }

  /**
   * Holds the singleton instance
   */
  private static class PGLiveStreamManagerHolder {
    /**
     * The holder class is loaded on first use of getInstance, giving lazy, thread-safe creation
     * without locking.
     */
    private static final PGLiveStreamManager INSTANCE = new PGLiveStreamManager();
  }
}
