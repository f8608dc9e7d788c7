/*
 * Reads four named string resources from the host application at runtime, looking them up by name
 * rather than by compiled resource id, so the application supplies the values. Each public getter
 * passes a fixed resource name and a null default to getConfigStringValue. That method resolves
 * the name with Resources.getIdentifier and throws LiveStreamingInitializationException when the
 * context is null or the resource is absent. The context must be given to the constructor before
 * any getter is called.
 */
package com.sydatia.lib.livestreaming.config;

import android.content.Context;

import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamLog;

public class LiveStreamingConfigHelper {

	private static final String DEBUG_TAG = LiveStreamingConfigHelper.class
			.getSimpleName();
	/**
	 * Supplies both the resources and the package name used for every lookup.
	 */
	private Context mContext;

	/**
	 * Resource names the host application must define as string resources; a name that does not
	 * match exactly counts as missing.
	 */
	private class LiveStreamingResourceConfigKey {
		public final static String PG_CONFIG_PARTNER_KEY = "pg_live_streaming_lib_partner_key";
		public final static String PG_CONFIG_PARTNER_ID = "pg_live_streaming_lib_partner_id";
		public final static String PG_CONFIG_SERVER_TIME_URL = "pg_live_streaming_lib_server_time_url";
		public final static String PG_CONFIG_SERVER_URL = "pg_live_streaming_lib_server_url";
	}

	public LiveStreamingConfigHelper(Context aContext) {
		mContext = aContext;
	}

	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// PUBLIC
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////


	public String getPartnerKey() throws LiveStreamingInitializationException {
		// The null default makes this resource mandatory, so a missing definition throws instead
		// of returning a value.
		return getConfigStringValue(
				LiveStreamingResourceConfigKey.PG_CONFIG_PARTNER_KEY, null);
	}

	public String getPartnerId() throws LiveStreamingInitializationException {
		return getConfigStringValue(
				LiveStreamingResourceConfigKey.PG_CONFIG_PARTNER_ID, null);
	}

	public String getServerTimeUrl()
			throws LiveStreamingInitializationException {
		return getConfigStringValue(
				LiveStreamingResourceConfigKey.PG_CONFIG_SERVER_TIME_URL,
				null);
	}

	public String getServerUrl() throws LiveStreamingInitializationException {
		return getConfigStringValue(
				LiveStreamingResourceConfigKey.PG_CONFIG_SERVER_URL, null);
	}

	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// PRIVATE
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	
	
	private String getConfigStringValue(String aKey, String aDefaultValue)
			throws LiveStreamingInitializationException {
		// Checked first because every later step dereferences the context.
		if (mContext == null) {
			PGLiveStreamLog.logWarn(DEBUG_TAG, "Context is null " + aKey);
			throw new LiveStreamingInitializationException("Context is null "
					+ aKey);
		}
		// The package comes from the application info, so the lookup targets the host app's
		// resources; getIdentifier returns 0 when no string resource with this name exists there.
		int nameResourceID = mContext
				.getResources()
				.getIdentifier(aKey, "string",
						mContext.getApplicationInfo().packageName);

		// check if the resource string was defined
		if (nameResourceID == 0) {

			// the resource string can be skipped if an default value is
			// defined.
			if (aDefaultValue == null) {
				PGLiveStreamLog.logWarn(DEBUG_TAG,
						"No resource string found with name " + aKey);
				throw new LiveStreamingInitializationException(
						"No resource string found with name " + aKey);
			}
			// Only a non-null default gets here; it is returned unchanged after this warning.
			PGLiveStreamLog.logWarn(DEBUG_TAG,
					"No resource string found with name " + aKey
							+ " use default value " + aDefaultValue);
		} else {
			// A defined resource always overrides the default, so the default parameter is reused
			// to carry the resolved string to the return.
			aDefaultValue = mContext.getString(nameResourceID);
		}
		return aDefaultValue;

	}

}
