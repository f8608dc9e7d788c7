package com.sydatia.lib.livestreaming.models;

import java.util.ArrayList;

/**
 * Holds every media format returned for one event.
 */
public class EventMediaFormats {
	/**
	 * All media formats for an event
	 */
	private ArrayList<MediaFormatDetails> mAllMediaFormatDetails = new ArrayList<MediaFormatDetails>();
	
	/**
	 * Event Id
	 */
	private String mEventId;
	
	/**
	 * Default constructor 
	 */
	public EventMediaFormats() {}
	
	/**
	 * Get the mediaFormatDetials
	 * 
	 * @return {@code ArrayList<MediaFormatDetails>}
	 */
	public ArrayList<MediaFormatDetails> getMediaFormatDetails() {
		// Returns the live list, so changes made by the caller show up here; it can be null after
		// setMediaFormatDetails(null).
		return mAllMediaFormatDetails;
	}
	
	/**
	 * Set mediaFormatDetials
	 * 
	 * @param aMediaFormatDetails
	 */
	public void setMediaFormatDetails(ArrayList<MediaFormatDetails> aMediaFormatDetails) {
		// Stores the list as given, and null is accepted; addMediaFormat recreates the list in
		// that case.
		this.mAllMediaFormatDetails = aMediaFormatDetails;
	}

	/**
	 * Get the EventId 
	 * @return
	 */
	public String getEventId() {
		return mEventId;
	}

	/**
	 * Set the Event Id
	 * @param aEventId
	 */
	public void setEventId(String aEventId) {
		this.mEventId = aEventId;
	}
	
	/**
	 * Add a MediaFormatDetails object with detail of single media format
	 * 
	 * @param mMediaFormatItem {@code MediaFormatDetails}
	 */
	public void addMediaFormat(MediaFormatDetails mMediaFormatItem) {
	    // Recreates the list if a setter has cleared it to null.
	    if (mAllMediaFormatDetails == null)
		mAllMediaFormatDetails = new ArrayList<MediaFormatDetails>();

	    mAllMediaFormatDetails.add(mMediaFormatItem);	
	}
	
}
