package com.sydatia.lib.livestreaming.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sydatia.lib.livestreaming.api.models.LiveStreamErrorResponse;
import com.sydatia.lib.livestreaming.api.models.LiveStreamResponseListener;
import com.sydatia.lib.livestreaming.api.models.ResponseListener;
import com.sydatia.lib.livestreaming.comms.PgLsVolley;
import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingErrorMessages;
import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;
import com.sydatia.lib.livestreaming.comms.requests.EventMediaFormatsRequest;
import com.sydatia.lib.livestreaming.comms.requests.ServerTimeRequest;
import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.sydatia.lib.livestreaming.models.ServerTimeDetails;
import com.sydatia.lib.livestreaming.models.VideoLinks;
import com.sydatia.lib.livestreaming.security.Base64;
import com.sydatia.lib.livestreaming.security.Security;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamLog;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Entry point for live event streams: one process-wide instance, which needs initialize before any
 * request is made.
 */
public class PGLiveStreamApi {

    private static final String CHARSET_UTF_8 = "UTF-8";

    private static final String MESSAGE_DIGEST_ALGORITHM_MD5 = "MD5";

    private static final String LIVE_STREAM_KEY_FORMATTER = "%s_%s_%s_%s%s";

    private static final String DEBUG_TAG = "PGLiveStreamApi";

    private static final String LIVE_STREAMURL_PARAMS = "userId=%s&eventId=%s&partnerId=%s&key=%s&xmlerrs=true";

    private Context mContext;

    private RequestQueue mRequestQueue;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Refuses cloning so the single instance cannot be copied.
        throw new CloneNotSupportedException("Cannot clone this class");
    }

    /**
     * Private constructor
     */
    private PGLiveStreamApi() {

    }

    /**
     * Holder class to load the object lazily
     */
    private static class PGLiveStreamApiHolder {
        /**
         * The JVM initializes this holder only on the first getInstance call, and class
         * initialization is thread-safe, so exactly one instance is built lazily without locking.
         */
        private static final PGLiveStreamApi INSTANCE = new PGLiveStreamApi();
    }

    /**
     * Gets the instance of this class
     *
     * @return {@link PGLiveStreamApi}
     */
    public static PGLiveStreamApi getInstance() {
        return PGLiveStreamApiHolder.INSTANCE;
    }

    /**
     * Method that must be called before using anything else on {@link com.sydatia.lib.livestreaming}
     *
     * @param context the application's {@link Context}
     * @throws LiveStreamingInitializationException thrown if something goes wrong on the initialization
     */
    public void initialize(final Context context) throws LiveStreamingInitializationException {
        // The stream methods test only mRequestQueue for null to decide whether initialize ran;
        // mContext is read later, inside the server time callback.
        mRequestQueue = PgLsVolley.newRequestQueue(context);
        LiveStreamingErrorMessages.getInstance().initialize(context);
        mContext = context;
    }

    /**
     * Gets the server time and tries to get the event media formats
     *
     * @param eventId         the event id provider from the Publisher
     * @param userId          the user id given from the Publisher
     * @param preferedQuality the preferred media quality
     * @param listener        the callback listener
     * @param optionalConfig  an optional hash map with additional configuration
     */
    public void getLiveEventStream(final String eventId,
                                   final String userId,
                                   final MediaQuality preferedQuality,
                                   final LiveStreamResponseListener<VideoLinks> listener,
                                   final HashMap<?, ?> optionalConfig) {

        // Reported through the listener synchronously, before any request is queued, so the
        // listener must not be null.
        if (mRequestQueue == null) {
            listener.onFailure(new LiveStreamErrorResponse(new LiveStreamingInitializationException("Please initialize the live streaming first")));
            return;
        }

        // Two requests in sequence: the server time comes first because it is hashed into the key
        // of the formats URL. A failure at either step ends in listener.onFailure.
        getServerTime(new ResponseListener<ServerTimeDetails>() {
            @Override
            public void onSuccess(final ServerTimeDetails serverTimeDetails) {
                // The output of serverTimeDetails.toString() is what gets hashed, so changing that
                // method changes every generated key.
                String serverTime = serverTimeDetails.toString();
                String finalURL;
                try {
                    finalURL = createFormattedEventURL(mContext, serverTime, eventId, userId);
                } catch (LiveStreamingInitializationException e) {
                    // LiveStreamingInitializationException is a VolleyError, so this resolves to
                    // the VolleyError constructor and the error type becomes -7.
                    listener.onFailure(new LiveStreamErrorResponse(e));
                    return;
                }
                /* We are ready to get the response */
                getEventMediaFormats(finalURL, new ResponseListener<EventMediaFormats>() {
                    @Override
                    public void onSuccess(final EventMediaFormats response) {
                        // Only this path narrows the formats to VideoLinks for the preferred
                        // quality; getAllLiveEventStream returns them unchanged.
                        VideoLinks videoUrl = PGLiveStreamUtils.refineMediaFormats(mContext, response, preferedQuality);
                        listener.onSuccess(videoUrl);
                    }

                    @Override
                    public void onFailure(final VolleyError error) {
                        listener.onFailure(new LiveStreamErrorResponse(error));
                    }
                }, optionalConfig);
            }

            @Override
            public void onFailure(final VolleyError error) {
                listener.onFailure(new LiveStreamErrorResponse(error));
            }
        }, optionalConfig);
    }

    /**
     * Gets the server time and tries to get the event media formats
     *
     * @param eventId        the event id provider from the Publisher
     * @param userId         the user id given from the Publisher
     * @param listener       the callback listener
     * @param optionalConfig an optional hash map with additional configuration
     */
    public void getAllLiveEventStream(final String eventId,
                                      final String userId,
                                      final LiveStreamResponseListener<EventMediaFormats> listener,
                                      final HashMap<?, ?> optionalConfig) {

        if (mRequestQueue == null) {
            listener.onFailure(new LiveStreamErrorResponse(new LiveStreamingInitializationException("Please initialize the live streaming first")));
            return;
        }

        // Same server time then formats flow as getLiveEventStream, without the quality selection.
        getServerTime(new ResponseListener<ServerTimeDetails>() {
            @Override
            public void onSuccess(final ServerTimeDetails serverTimeDetails) {
                String serverTime = serverTimeDetails.toString();
                String finalURL;
                try {
                    finalURL = createFormattedEventURL(mContext, serverTime, eventId, userId);
                } catch (LiveStreamingInitializationException e) {
                    listener.onFailure(new LiveStreamErrorResponse(e));
                    return;
                }
                /* We are ready to get the response */
                getEventMediaFormats(finalURL, new ResponseListener<EventMediaFormats>() {
                    @Override
                    public void onSuccess(final EventMediaFormats response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(final VolleyError error) {
                        listener.onFailure(new LiveStreamErrorResponse(error));
                    }
                }, optionalConfig);
            }

            @Override
            public void onFailure(final VolleyError error) {
                listener.onFailure(new LiveStreamErrorResponse(error));
            }
        }, optionalConfig);
    }

    /**
     * Performs a GET to get the {@link EventMediaFormats} for an event
     *
     * @param finalFormattedURL the final url to do the request to
     * @param listener          the callback listener
     * @param optionalConfig    an optional hash map with additional configuration
     */
    public void getEventMediaFormats(final String finalFormattedURL,
                                     final ResponseListener<EventMediaFormats> listener,
                                     final HashMap<?, ?> optionalConfig) {
        // Needs initialize to have run: this method adds to mRequestQueue without checking it for
        // null.
        final EventMediaFormatsRequest eventMediaFormatsRequest =
                new EventMediaFormatsRequest(
                        Request.Method.GET,
                        finalFormattedURL,
                        null,
                        new Response.Listener<EventMediaFormats>() {
                            @Override
                            public void onResponse(final EventMediaFormats eventMediaFormatsResponse) {
                                // A null parsed response is still passed to onSuccess; only the
                                // logging is skipped.
                                if (eventMediaFormatsResponse != null) {
                                    PGLiveStreamLog.logDebug(DEBUG_TAG, eventMediaFormatsResponse.toString());
                                }
                                // return success
                                listener.onSuccess(eventMediaFormatsResponse);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                if (error != null) {
                                    PGLiveStreamLog.logWarn(DEBUG_TAG, error.getMessage());
                                }
                                // just return the error
                                listener.onFailure(error);
                            }
                        });
        mRequestQueue.add(eventMediaFormatsRequest);
    }

    /**
     * Performs a GET to get the server time to generate md5
     *
     * @param listener       the callback listener
     * @param optionalConfig an optional hash map with additional configuration
     */
    public void getServerTime(final ResponseListener<ServerTimeDetails> listener, final HashMap<?, ?> optionalConfig) {
        String serverTimeApi;
        try {
            // Fails when the manager is not set up. The exception is itself a VolleyError, so it
            // goes straight to onFailure and no request is queued.
            serverTimeApi = PGLiveStreamManager.getInstance().getServerTimeUrl();
        } catch (LiveStreamingInitializationException e) {
            listener.onFailure(e);
            return;
        }

        // initialize server time request with link
        final ServerTimeRequest serverTimeRequest =
                new ServerTimeRequest(
                        Request.Method.GET,
                        serverTimeApi,
                        null,
                        new Response.Listener<ServerTimeDetails>() {
                            @Override
                            public void onResponse(final ServerTimeDetails serverTimeResponse) {
                                // As with the formats request, a null response still reaches
                                // onSuccess.
                                if (serverTimeResponse != null) {
                                    PGLiveStreamLog.logDebug(DEBUG_TAG, serverTimeResponse.toString());

                                }
                                listener.onSuccess(serverTimeResponse);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                if (error != null) {
                                    PGLiveStreamLog.logWarn(DEBUG_TAG, error.getMessage());
                                }
                                listener.onFailure(error);
                            }
                        });
        // Like getEventMediaFormats, this relies on mRequestQueue being set by initialize.
        mRequestQueue.add(serverTimeRequest);
    }

    /**
     * Creates the formatted URL given all the inputs
     *
     * @param context   the {@link Context} to get the android ID
     * @param timeStamp the server's timestamp
     * @param eventId   event ID as provided from the Publisher
     * @param userId    userId as provided from the Publisher
     * @return the formatted live event url
     * @throws LiveStreamingInitializationException  thrown in case of library misinitialization
     */
    private String createFormattedEventURL(final Context context,
                                           final String timeStamp,
                                           final String eventId,
                                           final String userId) throws LiveStreamingInitializationException {
        //initialize md5 key
        String md5Key = LIVE_STREAM_KEY_FORMATTER;
        // The key text is timestamp_partnerId_userId_eventId, followed directly by the partner key
        // with no separator. For time "1700", partner "p", user "u", event "e" and key "k" it is
        // "1700_p_u_ek". That text is MD5-hashed and Base64-encoded.
        String md5Text;
        String finalUserId = userId;
        // A null or empty userId is replaced by the device's ANDROID_ID, and that same value goes
        // into both the hash and the userId parameter.
        if (TextUtils.isEmpty(finalUserId)) {
            finalUserId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // format the md5 key using the formatter string, create the md5 and encode it in base64
        md5Text = Base64.encode(Security.getMD5(String.format(md5Key,
                timeStamp,
                PGLiveStreamManager.getInstance().getPartnerId(),
                finalUserId,
                eventId, PGLiveStreamManager.getInstance().getPartnerKey()),
                MESSAGE_DIGEST_ALGORITHM_MD5,
                CHARSET_UTF_8));
        // Only the key is URL-encoded, so any '+', '/' or '=' from Base64 survives as a query
        // value; userId, eventId and partnerId are inserted as given.
        try {
            md5Text = URLEncoder.encode(md5Text, CHARSET_UTF_8);
        } catch (UnsupportedEncodingException e1) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the key would be sent unencoded.
            e1.printStackTrace();
        }
        // create the request url with all the parameters
        String actualURL = PGLiveStreamManager.getInstance().getStreamURL() + LIVE_STREAMURL_PARAMS;

        // The base stream URL is joined to the parameter template and the whole string is
        // formatted. The base URL must therefore end with '?' or '&', and any literal '%' in it
        // must be written as '%%'.
        String finalFormattedURL = String.format(actualURL,
                finalUserId,
                eventId,
                PGLiveStreamManager.getInstance().getPartnerId(),
                md5Text);
        return finalFormattedURL;
    }
}
