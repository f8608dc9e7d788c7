/* Stand-in for Omniture's AppMeasurement (not served by any registry here): page views are kept in memory, nothing is sent. */
package com.omniture;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AppMeasurement {

    public String account;
    public String pageName;
    public String pageURL;
    public String currencyCode;
    public String trackingServer;
    public boolean debugTracking;

    private final List<Hashtable<String, Object>> tracked = new ArrayList<Hashtable<String, Object>>();
    private Activity activity;

    public AppMeasurement(Context context) {
    }

    public void startActivity(Activity activity) {
        this.activity = activity;
    }

    public void stopActivity() {
        activity = null;
    }

    public void track(Hashtable<String, Object> vars) {
        tracked.add(new Hashtable<String, Object>(vars));
    }
}
