package com.sydatia.lib.livestreaming.models;

/**
 * One format of an event: its encoder, format id and stream URL.
 */
public class MediaFormatDetails {

	/**
	 * Name of the encoder used.
	 */
	private EncoderType mMediaEncoderType;
	
	/**
	 * Media Format ID generally used to play the video
	 */
	private String mMediaFormatId;
	
	/**
	 * The stream URL for the media
	 */
	private String mStreamUrl;
	
	/**
	 * Set the streamUrl
	 * @param aStreamUrl
	 */
	public void setStreamUrl(String aStreamUrl) {
	    mStreamUrl = aStreamUrl;
	}
	
	/**
	 * Get the steamURL
	 * 
	 * @return {@code String} the streamUrl
	 */
	public String getStreamUrl() {
	    return mStreamUrl;
	}
	
	/**
	 * Get Encoder Type
	 * 
	 * @return {@code EncoderType}
	 */
	public EncoderType getMediaEncoderType() {
	    return mMediaEncoderType;
	}
	/**
	 * Set Encoder Type from String 
	 * @param aMediaEncoderType
	 */
	public void setMediaEncoderType(String aMediaEncoderType) {
	    // Unrecognised or null names are stored as EncoderType.UNKNOWN, so the getter never
	    // returns null once this setter has run.
	    this.mMediaEncoderType = EncoderType.fromString(aMediaEncoderType);
	}
	
	/**
	 * Get media format Id
	 * 
	 * @return
	 */
	public String getMediaFormatId() {
	    return mMediaFormatId;
	}
	
	/**
	 * Set Media Format Id
	 * @param aMediaFormatId
	 */
	public void setMediaFormatId(String aMediaFormatId) {
	    this.mMediaFormatId = aMediaFormatId;
	}
	
}
