package com.sydatia.lib.livestreaming.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;
import com.sydatia.lib.livestreaming.models.EncoderType;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;
import com.sydatia.lib.livestreaming.models.MediaFormatDetails;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.sydatia.lib.livestreaming.models.StreamType;
import com.sydatia.lib.livestreaming.models.VideoData;
import com.sydatia.lib.livestreaming.models.VideoLinks;

/**
 * This class is a Utility class that provides several common base utility functions for managing
 * the playing of the event video on the player.
 */
public class PGLiveStreamUtils {

	private static final String DEBUG_TAG = "PGLiveStreamUtils";// Constants for Debug/logging

	/**
	 * This method is used to get the suitable video data Object using Video Links based on user prefered quality.
	 *
	 *
	 * @param aContext Application context.
	 * @param videoLinks Contains links to different encoder end points where live and VOD video types are available.
	 * @param preferedQuality Preferred quality selected by user.
	 * @return myVideoData, Object of VideoData.
	 */
	public static VideoData getPlayableVideoData(Context aContext, VideoLinks videoLinks, MediaQuality preferedQuality) {
		VideoData myVideoData = new VideoData();
		String mediaURL = "";
		StreamType mediaType = StreamType.VIDEO_ON_DEMAND;
		// Devices at API level 14 and above always take the HLS branch, so Flash and RTSP are only
		// considered on older devices.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mediaType = StreamType.VIDEO_HLS_STREAMING;
			mediaURL = getHlsUrl(videoLinks, preferedQuality);
		} else if(isFlashAvailable(aContext)) {
			// Flash devices prefer RTMP and fall back to RTSP only when no RTMP URL exists for the
			// chosen quality; if neither exists, mediaURL stays empty.
			if(getFlashURL(videoLinks, preferedQuality) != null && getFlashURL(videoLinks, preferedQuality).length() > 0) {
				mediaURL = getFlashURL(videoLinks, preferedQuality);
				mediaType = StreamType.VIDEO_RTMP_STREAMING;
			} else if(getRtspURL(videoLinks, preferedQuality) != null && getRtspURL(videoLinks, preferedQuality).length() > 0) {
				mediaURL = getRtspURL(videoLinks, preferedQuality);
				mediaType = StreamType.VIDEO_RTSP_STREAMING;
			}
		} else if(!isFlashAvailable(aContext)) {
			mediaURL = getRtspURL(videoLinks, preferedQuality);
			mediaType = StreamType.VIDEO_RTSP_STREAMING;
		}
		// A null or blank URL leaves the VideoData with its default type and URL unset, so callers
		// can tell that no stream was chosen.
		if(mediaURL != null && mediaURL.trim().length() > 0) {
			myVideoData.setVideoType(mediaType);
			myVideoData.setVideoURL(mediaURL);
		}

		return myVideoData;
	}

	/**
	 * This method is used to get the suitable video Url using Video Links based on user prefered quality.
	 *
	 * @param aContext Application context.
	 * @param videoLinks Contains links to different encoder end points where live and VOD video types are available.
	 * @param preferedQuality Preferred quality selected by user.
	 */
	public static String getPlayableURL(Context aContext, VideoLinks videoLinks, MediaQuality preferedQuality) {
		String mediaURL = "";
		// This follows the same choice order as getPlayableVideoData but returns only the URL. The
		// result may be null or empty when no matching link exists.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mediaURL = getHlsUrl(videoLinks, preferedQuality);
		} else if(isFlashAvailable(aContext)) {
			if(getFlashURL(videoLinks, preferedQuality) != null && getFlashURL(videoLinks, preferedQuality).length() > 0) {
				mediaURL = getFlashURL(videoLinks, preferedQuality);
			} else if(getRtspURL(videoLinks, preferedQuality) != null && getRtspURL(videoLinks, preferedQuality).length() > 0) {
				mediaURL = getRtspURL(videoLinks, preferedQuality);
			}
		} else if(!isFlashAvailable(aContext)) {
			mediaURL = getRtspURL(videoLinks, preferedQuality);
		}
		return mediaURL;
	}

	/**
	 * This method is used to get the suitable HLS URL using Video Links based on user prefered quality.
	 *
	 * @param videoLinks Contains links to different encoder end points where live and VOD video types are available.
	 * @param preferedQuality Preferred quality selected by user.
	 * @return hlsURL
	 */
	private static String getHlsUrl(VideoLinks videoLinks, MediaQuality preferedQuality) {
		String mediaURL = "";
		if(preferedQuality != null) {
			switch(preferedQuality) {
				case LOW:
					// For LOW, a blank HLS_LOW link falls back to HLS_HIGH_WAB. If both are blank
					// the empty string is returned, never null.
					if(videoLinks.get(EncoderType.HLS_LOW) != null && videoLinks.get(EncoderType.HLS_LOW).trim()
					  .length() > 0) {
						mediaURL = videoLinks.get(EncoderType.HLS_LOW);
					} else if(TextUtils.isEmpty(mediaURL) && videoLinks.get(EncoderType.HLS_HIGH_WAB) != null
					  && videoLinks.get(EncoderType.HLS_HIGH_WAB).trim().length() > 0) {
						mediaURL = videoLinks.get(EncoderType.HLS_HIGH_WAB);
					}
					return mediaURL;
				case MID:
				case HIGH:
					// MID and HIGH share the HLS_HIGH link, with HLS_HIGH_WAB as the fallback.
					if(videoLinks.get(EncoderType.HLS_HIGH) != null && videoLinks.get(EncoderType.HLS_HIGH)
					  .trim().length() > 0) {
						mediaURL = videoLinks.get(EncoderType.HLS_HIGH);
					}
					if(TextUtils.isEmpty(mediaURL) && videoLinks.get(EncoderType.HLS_HIGH_WAB) != null
					  && videoLinks.get(EncoderType.HLS_HIGH_WAB).trim().length() > 0) {
						mediaURL = videoLinks.get(EncoderType.HLS_HIGH_WAB);
					}
					return mediaURL;
				default:
					break;
			}
		}
		// No or unhandled quality: fall back to the high HLS stream
		mediaURL = videoLinks.get(EncoderType.HLS_HIGH);
		if(TextUtils.isEmpty(mediaURL) && videoLinks.get(EncoderType.HLS_HIGH_WAB) != null
		  && videoLinks.get(EncoderType.HLS_HIGH_WAB).trim().length() > 0) {
			mediaURL = videoLinks.get(EncoderType.HLS_HIGH_WAB);
		}
		return mediaURL;
	}

	/**
	 * This method is used to get the suitable RTSP URL using Video Links based on user prefered quality.
	 *
	 * @param videoLinks Contains links to different encoder end points where live and VOD video types are available.
	 * @param preferedQuality Preferred quality selected by user.
	 * @return mRtspURL, RTSP video URL.
	 */
	private static String getRtspURL(VideoLinks videoLinks, MediaQuality preferedQuality) {
		String mRtspURL = "";
		// With a given quality, only that quality's link is tried and the result may be null. With
		// no quality, the links are tried from high to low until one is non-empty.
		if(preferedQuality != null) {
			switch(preferedQuality) {
				case LOW:
					mRtspURL = videoLinks.get(EncoderType.ANDROID_LOW);
					if(!TextUtils.isEmpty(mRtspURL)) {
					}
					break;
				case MID:
					mRtspURL = videoLinks.get(EncoderType.ANDROID_MID);
					if(!TextUtils.isEmpty(mRtspURL)) {
					}
					break;
				case HIGH:
					mRtspURL = videoLinks.get(EncoderType.ANDROID_HIGH);
					if(!TextUtils.isEmpty(mRtspURL)) {
					}
					break;
				default:
					break;
			}
		} else {
			mRtspURL = videoLinks.get(EncoderType.ANDROID_HIGH);
			if(TextUtils.isEmpty(mRtspURL)) {
				mRtspURL = videoLinks.get(EncoderType.ANDROID_MID);
				if(TextUtils.isEmpty(mRtspURL)) {
					mRtspURL = videoLinks.get(EncoderType.ANDROID_LOW);
					if(!TextUtils.isEmpty(mRtspURL)) {
					}
				}
			}
		}
		return mRtspURL;
	}

	/**
	 * This method is used to get the suitable FLASH URL using Video Links based on user prefered quality.
	 *
	 * @param videoLinks Contains links to different encoder end points where live and VOD video types are available.
	 * @param preferedQuality Preferred quality selected by user.
	 * @return mFlashURL, FLASH video URL.
	 */
	private static String getFlashURL(VideoLinks videoLinks, MediaQuality preferedQuality) {
		String mFlashURL = "";
		// This follows the same rule as getRtspURL, using the RTMP links: only the exact quality
		// when one is given, otherwise high, mid, then low.
		if(preferedQuality != null) {
			switch(preferedQuality) {
				case LOW:
					mFlashURL = videoLinks.get(EncoderType.RTMP_LOW);
					if(!TextUtils.isEmpty(mFlashURL)) {
					}
					break;
				case MID:
					mFlashURL = videoLinks.get(EncoderType.RTMP_MID);
					if(!TextUtils.isEmpty(mFlashURL)) {
					}
					break;
				case HIGH:
					mFlashURL = videoLinks.get(EncoderType.RTMP_HIGH);
					if(!TextUtils.isEmpty(mFlashURL)) {
					}
					break;
				default:
					break;
			}
		} else {
			mFlashURL = videoLinks.get(EncoderType.RTMP_HIGH);
			if(TextUtils.isEmpty(mFlashURL)) {
				mFlashURL = videoLinks.get(EncoderType.RTMP_MID);
				if(TextUtils.isEmpty(mFlashURL)) {
					mFlashURL = videoLinks.get(EncoderType.RTMP_LOW);
					if(!TextUtils.isEmpty(mFlashURL)) {
					}
				}
			}
		}
		return mFlashURL;
	}

	/**
	 * This method is used to refine a set of mediaFormats and provide a
	 * consolidated playable URL based on the user preference Set by app. If the app doesn't set the prefernece, it will
	 * be determined by the network type.
	 *
	 * @param aContext        ,   Application context
	 * @param mediaFormats    ,   Object containing a set ofMediaFormatDetails objects, which define the set of urls to 
	 *                            different encoder end points where live and VOD video types are available.
	 * @return VideoLinks     ,   VideoLinks object with the below properties set - 
	 *							  1. "DefaultStreamUrl" set to the current prefered network type based on the previous user Preference or Network type
	 *							  2. All the " Encoder Type" to "Url" mappings received from the EventMediaFormats obj.
	 *
	 */
	public static VideoLinks refineMediaFormats(Context aContext, EventMediaFormats mediaFormats, MediaQuality preferedQuality) {
		VideoLinks links = new VideoLinks();
		links.setEventId(mediaFormats.getEventId());
		// Entries with an UNKNOWN encoder type are dropped. A later entry with the same encoder
		// type replaces an earlier one, assuming VideoLinks.put overwrites by key.
		for(int count = 0; count < mediaFormats.getMediaFormatDetails().size(); count++) {
			EncoderType encoderType = mediaFormats.getMediaFormatDetails().get(count).getMediaEncoderType();
			String url = mediaFormats.getMediaFormatDetails().get(count).getStreamUrl();
			if((encoderType != EncoderType.UNKNOWN)) {
				links.put(encoderType, url);
			}
		}
		// An explicit quality always wins. Otherwise WiFi and the mobile network check pick HIGH,
		// and every other case, including no network, picks MID.
		if(preferedQuality != null) {
			links.setDefaultStreamUrl(getPlayableURL(aContext, links, preferedQuality));
		} else if(isConnectedToWifi(aContext)) {
			links.setDefaultStreamUrl(getPlayableURL(aContext, links, MediaQuality.HIGH));
		} else if(isConnectedToHighBandwidthMobile(aContext)) {
			links.setDefaultStreamUrl(getPlayableURL(aContext, links, MediaQuality.HIGH));
		} else {
			links.setDefaultStreamUrl(getPlayableURL(aContext, links, MediaQuality.MID));
		}
		return links;
	}

	/**
	 * Returns whether the user is connected to a network.
	 * @param context   Context of App
	 * @return boolean  True -> connected or connecting, False -> no active network
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A null active network means no connection at all; a network that is still connecting
		// counts as connected.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	/**
	 * Returns whether the user is connecting or connected to a WiFi network.
	 * @param context   Context of App
	 * @return boolean  True -> WiFi network, False -> Others
	 */
	public static boolean isConnectedToWifi(Context context) {
		boolean isWifi = true;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// With no active network, or one that is not yet connecting, this returns false rather
		// than the initial true.
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
			isWifi = (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
		else
			isWifi = false;
		return isWifi;
	}

	/**
	 * Returns whether the device's current mobile network type is LTE.
	 * @param context   Context of App
	 * @return boolean  True -> LTE network, False -> Others
	 */
	public static boolean isConnectedToHighBandwidthMobile(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This reads the radio's current network type, whether or not mobile data is the active
        // connection.
        int networkType = telephonyManager.getNetworkType();
		return networkType == TelephonyManager.NETWORK_TYPE_LTE;
	}

	/**
	 * This method is used find if flash runtime is installed.
	 *
	 * @param mContext Context of the activity from from which it is called.
	 * @return boolean  True -> Flash is installed / False -> Flash Not Installed.
	 */
	public static boolean isFlashAvailable(Context mContext) {
		boolean flashInstalled = false;
		PackageManager pm = mContext.getPackageManager();
		// The first package name is checked, and the second is tried only when the first is not
		// installed. Any hit counts as Flash being available.
		try {
			ApplicationInfo ai = pm.getApplicationInfo("com.adobe.flashplayer", 0);
			if(ai != null) {
				flashInstalled = true;
			}
		} catch(PackageManager.NameNotFoundException e) {
			try {
				ApplicationInfo ai = pm.getApplicationInfo("com.htc.flash", 0);
				if(ai != null) {
					flashInstalled = true;
				}
			} catch(PackageManager.NameNotFoundException e1) {
			}
		}
		return flashInstalled;
	}

	/**
	 * This method is used to read Configuration string value as per the key value from the app's string resources.
	 *
	 * @param aContext	   Context of the activity calling the method.
	 * @param aKey		   Key of the Config value.
	 * @param aDefaultValue Default value to be returned when aKey not found.
	 * @return result	  The config value.
	 */
	public static String getConfigStringValue(Context aContext, String aKey, String aDefaultValue) throws LiveStreamingInitializationException {

		// A null context is reported as an initialization failure instead of being allowed to
		// throw later.
		if (aContext == null) {
			PGLiveStreamLog.logWarn(DEBUG_TAG, "Context is null " + aKey);
			throw new LiveStreamingInitializationException("Context is null "
				+ aKey);
		}

		// The key is looked up as a string resource in the app's own package. getIdentifier
		// returns 0 when no such resource exists.
		int nameResourceID = aContext.getResources().getIdentifier(aKey, "string", aContext.getApplicationInfo().packageName);
		if (nameResourceID == 0) {

			// A missing resource is fatal only when the caller gave no default value; otherwise
			// the default is returned and a warning is logged.
			if (aDefaultValue == null) {
				PGLiveStreamLog.logWarn(DEBUG_TAG,
					"No resource string found with name " + aKey);
				throw new LiveStreamingInitializationException("No resource string found with name " + aKey);
			}
			PGLiveStreamLog.logWarn(DEBUG_TAG,
				"No resource string found with name " + aKey + " use default value " + aDefaultValue);
		} else {
			// A resource that is found always overrides the default that was passed in.
			aDefaultValue = aContext.getString(nameResourceID);
		}

		return aDefaultValue;
	}
}
