package com.sydatia.lib.livestreaming.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Event stream URLs keyed by encoder type; it can be passed between Android components as a
 * Parcelable.
 */
public class VideoLinks implements  Parcelable {
	
	/**
	 * HashMap to store different video formats
	 * HashMap<{@code EncoderType}, "StreamUrl">
	 */
	public HashMap<EncoderType, String> mVideoFilesTable;
	
	/**
	 * Store the default stream URL
	 */
	private String mDefaultStreamUrl;
	
	/**
	 * Stores the event Id for which we get the video links
	 */
	private String mEventId;
	
	/**
	 * Default constructor
	 */
	public VideoLinks() {
		// Starts with an empty map so that get and put work straight away.
		mVideoFilesTable = new HashMap<EncoderType, String>();
	}
	
	/**
	 * Constructor with all data fields as initial values  
	 * 
	 * @param aLinksHashMap  {@code HashMap<EncoderType, "StreamUrl">}
	 * @param aDefaultStreamUrl {@code String}
	 * @param aEventId  {@code String}
	 */
	public VideoLinks(HashMap<EncoderType, String> aLinksHashMap, String aDefaultStreamUrl, String aEventId){
		// Keeps the caller's map by reference, and null is allowed; get and put would then throw,
		// while getSize returns 0.
		mVideoFilesTable = aLinksHashMap;
		mDefaultStreamUrl = aDefaultStreamUrl;
		mEventId = aEventId;
	}

	/**
	 * Get the event ID
	 * @return {@code EventId}
	 */
	public String getEventId() {
		return mEventId;
	}

	/**
	 * Set the event Id
	 * @param aEventId
	 */
	public void setEventId(String aEventId) {
		this.mEventId = aEventId;
	}

	/**
	 * Get the default Stream Url
	 * @return {@code String}
	 */
	public String getDefaultStreamUrl() {
		return mDefaultStreamUrl;
	}

	/**
	 * Set the Default Stream Url
	 * @param aDefaultStreamUrl
	 */
	public void setDefaultStreamUrl(String aDefaultStreamUrl) {
		this.mDefaultStreamUrl = aDefaultStreamUrl;
	}

	/**
	 * Get the StreamURL for a particular Encoder 
	 * @param key
	 * @return
	 */
	public String get(EncoderType key) {
		// Returns null when there is no URL for that encoder.
		return mVideoFilesTable.get(key);
	}
	
	/**
	 * Puts a streamUrl for a particular encoder
	 * 
	 * @param key {@code EncoderType}
	 * @param value {@code String}
	 */
	public void put(EncoderType key, String value) {
		mVideoFilesTable.put(key, value);
	}	

	/**
	 * Get the HashMap of stream Urls with key = EncoderType and values = StreamURLs
	 * @return {@code HashMap<EncoderType, String>}
	 */
	public HashMap<EncoderType, String> getVideoFilesTable() {
		return mVideoFilesTable;
	}

	/**
	 * Get the number of stream Urls available in the HashMap
	 * 
	 * @return {@code int} the size of the HashMap, 0 if there is none;
	 */
	public int getSize() {
		int retVal = 0;
		// The table can be null when the constructor was given null.
		if(mVideoFilesTable != null) {
			retVal = mVideoFilesTable.size();
		}
		return retVal;
	}	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aDest, int aFlags) {
		aDest.writeMap(mVideoFilesTable);
		// Null fields are written as "" so they come back as "" and not as null after
		// unparcelling.
		aDest.writeString(mDefaultStreamUrl != null ? mDefaultStreamUrl.toString(): "");		
		aDest.writeString(mEventId != null ? mEventId.toString(): "");		
	}
	
	 public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	         public VideoLinks createFromParcel(Parcel pc) {
				// The reads must follow the write order: map, default URL, event id.
				return new VideoLinks (pc.readHashMap(VideoLinks.class.getClassLoader()), pc.readString(), pc.readString());
	         }
	         public VideoLinks[] newArray(int size) {
	             return new VideoLinks[size];
	         }
	 };
	 
		@Override
		public String toString() {
	
		    StringBuffer sb = new StringBuffer();
		    sb.append("EventId");
		    sb.append(mEventId);
		    sb.append(" Stream URL ");
		    sb.append(mDefaultStreamUrl);
		    sb.append(" [videoFilesTable=");
		    sb.append(mVideoFilesTable);
		    sb.append("]");
		    
			return sb.toString();
		}
	
}
