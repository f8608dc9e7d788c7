/*
 * Holds four configuration values in public fields that a subclass or caller fills in. Each getter
 * returns its field or throws LiveStreamingInitializationException while the field is still null,
 * so reading before initialization fails instead of handing back null.
 */
package com.sydatia.lib.livestreaming.config;

import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;

/**
 *<p> Holds the live streaming configuration values</p>
 */
public class ILiveStreamingConfiguration {
	
	public String mPartnerKey;
	public String mPartnerId;
	public String mServerTimeUrl;
	public String mServerFeedsUrl;
	
	public String getPartnerKey() throws LiveStreamingInitializationException {
		// Only null triggers the exception; an empty string is returned as it is.
		if(mPartnerKey == null){
			throw new LiveStreamingInitializationException("Partner key is empty");
		}
		return mPartnerKey;
	}
	
	public String getPartnerId() throws LiveStreamingInitializationException{
		if(mPartnerId == null){
			throw new LiveStreamingInitializationException("Partner ID is empty");
		}
		return mPartnerId;
	}

	public String getServerTimeUrl() throws LiveStreamingInitializationException{
		if(mServerTimeUrl == null){
			throw new LiveStreamingInitializationException("Server time URL is empty");
		}
		return mServerTimeUrl;
	}
	
	public String getServerFeedsUrl() throws LiveStreamingInitializationException {
		if(mServerFeedsUrl == null){
			throw new LiveStreamingInitializationException("Server feed URL is empty");
		}
		return mServerFeedsUrl;
	}
}
