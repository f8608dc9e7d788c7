/*
 * Each call builds a new Volley request queue for the context with Volley's defaults, so no queue
 * is shared between calls.
 */
package com.sydatia.lib.livestreaming.comms;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The library's request queue.
 */
public class PgLsVolley {

    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }
}
