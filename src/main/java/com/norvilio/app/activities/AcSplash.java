/*
 * Checks on a background thread whether the installed version meets the minimum the version server
 * reports, then acts on the UI thread. If the version is too old, a dialog that cannot be
 * dismissed sends the user to the store. Otherwise the code starts loading an interstitial ad and
 * starts AppRunner with CHECK_DATA. The ad state is shared through the adInterstitialView,
 * adContainer and isAdLoaded fields. showAd attaches the ad and, after at most five seconds, calls
 * hideAd, which moves on through AppRunner to the root activity. The ad is torn down on every
 * pause and on destroy.
 */
package com.norvilio.app.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adtech.mobilesdk.publisher.configuration.AdtechAdConfiguration;
import com.adtech.mobilesdk.publisher.view.AdtechInterstitialView;
import com.adtech.mobilesdk.publisher.view.AdtechInterstitialViewCallback;
import com.norvilio.R;
import com.norvilio.app.model.FFAVersion;
import com.norvilio.core.AppRunner;
import com.norvilio.core.BaseActivity;
import com.norvilio.core.GApp;
import com.norvilio.core.Version;
import com.norvilio.core.utils.StringUtil;

import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class AcSplash extends BaseActivity {

    private static final String TAG = AcSplash.class.getSimpleName();

    /**
     * Upper bound, 5000 ms or 5 s, on how long showAd leaves the interstitial up before it calls
     * hideAd itself.
     */
    private static final long AD_TIME_MAX_MS = 5000;

    /**
     * Set only on the up-to-date path, just before the interstitial is created; showAd and
     * clearAds touch it only when adInterstitialView exists, so it is not read while null.
     */
    private ViewGroup adContainer;
    private AdtechInterstitialView adInterstitialView;

    /**
     * Created only when no update is required; onDestroy clears and nulls it, so hideAd does
     * nothing afterwards.
     */
    private AppRunner appRunner;
    /**
     * Written only by the ad callbacks: true after a successful load, false after a failed one,
     * and false until either fires.
     */
    private boolean isAdLoaded;
    private ImageView ladbrokesLogoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate " + GApp.instance.isHal());

        setContentView(R.layout.splash);

        // The version request runs on a thread of its own, so the splash shows while it waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getVersionInfo();
            }
        }).start();
    }

    /**
     * Called from the thread started in onCreate; the request runs there, and the result is then
     * passed to the UI thread, which either blocks on an update dialog or starts the app.
     */
    public void getVersionInfo() {

        // Permitting all thread operations lets the following blocking HTTP request run on the
        // calling thread without StrictMode stopping it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        RestTemplate restTemplate = new RestTemplate();
        // The Jackson converter lets the JSON body be read into FFAVersion.
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());

        // The trailing 200 is passed as a URI template variable.
        FFAVersion answer = null;
        try {
            answer = restTemplate
                    .getForObject(GApp.instance.getString(R.string.version_url), FFAVersion.class, 200);
        } catch (RestClientException e) {
            // Offline or a failing version server: the start goes on, and its own loads offer the
            // retry dialog when the network is down.
            Log.e("VERSION", "No version answer", e);
        }
        final FFAVersion ffaversion = answer;
        // Without an answer (or with an empty body) no minimum is known, so no update is asked for.
        final String minimumVersion = ffaversion != null ? ffaversion.getVersion_info().getAndroid().getMinimum_version() : "0";

        Log.d("VERSION", "Minimum version: " + minimumVersion);
        Log.e("VERSION", "Name: " + (ffaversion != null ? ffaversion.getName() : null));

        // The answer is acted on on the UI thread, while the splash is still there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request can outlast the activity, so nothing is shown or started once the
                // activity is finishing or destroyed.
                if (isFinishing() || isDestroyed())
                    return;
                PackageInfo pInfo = null;
                try {
                    // The installed versionName is compared with the minimum through Version, and
                    // an update is demanded only when compareTo returns exactly -1.
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;
                    Version myVersion = new Version(version);
                    Version storeVersion = new Version(minimumVersion);
                    Log.e("VERSION CHECK", myVersion + " --- " + storeVersion);

                    if (myVersion.compareTo(storeVersion) == -1) {

                        Log.e("VERSION CHECK", "UPDATE!!!");

                        // Neither the back key nor a tap outside closes the dialog, so its button
                        // is the only way out.
                        AlertDialog alertDialog = new AlertDialog.Builder(AcSplash.this).create();
                        alertDialog.setTitle("App update required");
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setMessage("To keep enjoying this application, please visit the Play Store and follow the prompts to update");
                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Update Now",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the store URL from the server answer and then ends
                                        // the whole process with System.exit(0).
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ffaversion
                                                .getVersion_info().getAndroid().getStore_url())));
                                        System.exit(0);
                                        return;
                                    }
                                });
                        alertDialog.show();
                    } else {
                        // Up to date: the ad container is looked up before the interstitial is
                        // built so showAd and clearAds can use it, then AppRunner starts with
                        // CHECK_DATA.
                        adContainer = (ViewGroup) findViewById(R.id.adContainer);
                        initAdTechInterstitial();
                        appRunner = new AppRunner(AcSplash.this);
                        appRunner.run(AppRunner.CHECK_DATA);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

        /**
         * Runs on phones only, and only when the default interstitial alias string is non-empty;
         * otherwise adInterstitialView stays null, showAd and clearAds do nothing, and isAdLoaded
         * stays false.
         */
        private void initAdTechInterstitial() {
        if (!GApp.instance.isTablet()) {
            String interstitialAlias = getString(R.string.default_ad_interstitial);
            if (!StringUtil.isNullOrEmpty(interstitialAlias)) {

                // The ad fills its parent and is centered once showAd adds it to adContainer.
                RelativeLayout.LayoutParams adInterstitialLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                adInterstitialLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                AdtechAdConfiguration conf = GApp.instance.getAdtechAdConfiguration(interstitialAlias);
                conf.enableImageBannerResize(true);

                adInterstitialView = new AdtechInterstitialView(this);
                adInterstitialView.setLayoutParams(adInterstitialLayoutParams);
                adInterstitialView.setAdConfiguration(conf);
                // The callbacks only record load success or failure; a dismiss goes straight to
                // hideAd.
                adInterstitialView.setViewCallback(new AdtechInterstitialViewCallback() {

                    @Override
                    public void onAdSuccess() {
                        isAdLoaded = true;
                    }

                    @Override
                    public void onAdFailure() {
                        isAdLoaded = false;
                    }

                    @Override
                    public void onAdDismiss() {
                        hideAd();
                    }

                });
                // Loading starts now, but the view is not attached until showAd adds it.
                adInterstitialView.load();
            }
        }
    }

    /**
     * The callback is detached before stop so late ad events cannot reach this activity, and the
     * view is nulled so the second call, from onDestroy after onPause, does nothing.
     */
    private void clearAds() {
        if (adInterstitialView != null) {
            adContainer.removeView(adInterstitialView);
            adInterstitialView.setViewCallback(null);
            adInterstitialView.stop();
            adInterstitialView = null;
        }
    }

    /**
     * Reports the last load result recorded by the ad callbacks.
     */
    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a looper thread such
     * as the UI thread; the delayed hideAd still fires after a dismiss has already called it.
     */
    public void showAd() {
        if (adInterstitialView != null) {
            adContainer.addView(adInterstitialView);
            adContainer.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAd();
                }
            }, AD_TIME_MAX_MS);
        }
    }

    /**
     * Starts the root activity through AppRunner only when AppRunner exists and
     * isStartDisplayRootActivity reports false.
     */
    public void hideAd() {
        if (appRunner != null && !appRunner.isStartDisplayRootActivity()) {
            appRunner.runRootActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        // The interstitial is removed on every pause, so no ad is left once the splash leaves the
        // foreground.
        clearAds();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {

        // AppRunner is cleared before the ads and before super, and nulled so a pending hideAd
        // finds nothing to run.
        if (appRunner != null) {
            appRunner.clear();
            appRunner = null;
        }
        clearAds();

        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }
}
