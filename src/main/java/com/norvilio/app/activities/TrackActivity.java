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
import org.springframework.web.client.RestTemplate;

/**
 * Base activity that reports start and pause to TrackingHelper and repeats the minimum version
 * check each time it starts.
 */
public class TrackActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();

        Log.i("TrackActivity", "start TrackActivity");
        TrackingHelper.startActivity(this);
        // Runs on every onStart, so each return to a screen makes another blocking version request
        // on the main thread.
        getVersionInfo();

    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i("TrackActivity", "pause TrackActivity");

        TrackingHelper.stopActivity();
    }

    public void getVersionInfo() {

        // Relaxing StrictMode here lets the network call below run on the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());

        final FFAVersion ffaversion = restTemplate
                .getForObject(GApp.instance.getString(R.string.version_url), FFAVersion.class, 200);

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

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("App update required");
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("To keep enjoying this application, please visit the Play Store and follow the prompts to update");
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Update Now",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ffaversion
                                        .getVersion_info().getAndroid().getStore_url())));
                                // Ends the process after opening the store so the outdated app
                                // cannot keep running.
                                System.exit(0);
                                return;
                            }
                        });
                alertDialog.show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
