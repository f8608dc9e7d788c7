package com.norvilio.app.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.norvilio.R;
import com.norvilio.app.model.FFAVersion;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.Version;

import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Base activity that reports resume and pause to TrackingHelper and repeats the minimum version
 * check each time it starts.
 */
public class TrackActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();

        Log.i("TrackActivity", "start TrackActivity");
        // Runs on every onStart, so each return to a screen makes another version request, on a
        // thread of its own so that the screen does not wait for the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getVersionInfo();
            }
        }).start();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with stopActivity in onPause, so a screen resumed without a new start is tracked.
        TrackingHelper.startActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i("TrackActivity", "pause TrackActivity");

        TrackingHelper.stopActivity();
    }

    public void getVersionInfo() {

        // Relaxing StrictMode here lets the network call below run on the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());

        final FFAVersion ffaversion;
        try {
            ffaversion = restTemplate
                    .getForObject(GApp.instance.getString(R.string.version_url), FFAVersion.class, 200);
        } catch (RestClientException e) {
            // Offline or a failing version server: the check is made again at the next start.
            Log.e("VERSION", "No version answer", e);
            return;
        }
        if (ffaversion == null)
            return;

        Log.d("VERSION", "Minimum version: " + ffaversion.getVersion_info().getAndroid().getMinimum_version());
        Log.e("VERSION", "Name: " + ffaversion.getName());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            Version myVersion = new Version(version);
            Version storeVersion = new Version(ffaversion.getVersion_info().getAndroid().getMinimum_version());
            Log.e("VERSION CHECK", myVersion + " --- " + storeVersion);

            // Only a strictly older installed version gets the blocking update dialog; otherwise
            // nothing visible happens.
            if (myVersion.compareTo(storeVersion) == -1) {

                Log.e("VERSION CHECK", "UPDATE!!!");

                // The answer comes on the request's thread; the dialog is shown on the UI thread
                // while the screen is still there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed())
                            return;
                        AlertDialog alertDialog = new AlertDialog.Builder(TrackActivity.this).create();
                        alertDialog.setTitle("App update required");
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setMessage("To keep enjoying this application, please visit the Play Store and follow the prompts to update");
                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Update Now",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ffaversion
                                                .getVersion_info().getAndroid().getStore_url())));
                                        // Ends the process after opening the store so the outdated
                                        // app cannot keep running.
                                        System.exit(0);
                                        return;
                                    }
                                });
                        alertDialog.show();
                    }
                });
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
