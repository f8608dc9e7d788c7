/*
 * Displays a block of text inside settings, either downloaded from a URL on a background task or
 * read from an app asset. Both paths first hide the error and text views. The URL path shows a
 * progress bar until the task finishes, then shows either the HTML-rendered text or the stored
 * error message. errorDescription is written by the task, read when the task completes, and reset
 * on each load and on detach.
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class SettingsTextLayout extends RelativeLayout {

    private static final String TAG = SettingsWebPageLayout.class.getSimpleName();

    private final ProgressBar progressBar;

    private final TextView txtError, txtText;

    private String errorDescription;

    public SettingsTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Tablets get the larger layout; both layouts must provide the progressBar, txtError and
        // txtText ids.
        LayoutInflater.from(context).inflate(
                GApp.instance.isTablet() ? R.layout.settings_text_view_large : R.layout.settings_text_view, this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        txtError = (TextView) findViewById(R.id.txtError);

        txtText = (TextView) findViewById(R.id.txtText);
    }

    public void clear() {
        errorDescription = null;
    }

    private class LoadUrlTask extends AsyncTask<String, Long, Boolean> {

        private String text;

        private final String url;

        public LoadUrlTask(String url) {
            this.url = url;
        }

        /**
         * Runs off the main thread. Any failure, from a malformed URL to a read error, returns
         * false with the connection-required message, and the exception text goes only to the log.
         */
        @Override
        protected Boolean doInBackground(String... arg0) {
            try {

                URL uri = new URL(url);

                URLConnection urlConnection = uri.openConnection();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // The finally closes the stream even when reading fails, and the outer catch still
                // turns that failure into false.
                try {
                    text = StringUtil.stringFromStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception ex) {
                Log.d(TAG, "onReceivedError " + ex.getMessage());
                errorDescription = GApp.instance.getString(R.string.internet_connection_required);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressBar.setVisibility(View.GONE);
            if (result.booleanValue()) {
                txtText.setText(Html.fromHtml(text));
                txtText.setVisibility(View.VISIBLE);
            } else {
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(errorDescription);
            }
        }
    }

    public void loadUrl(final String url) {
        errorDescription = null;
        txtError.setVisibility(View.GONE);
        txtText.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // Each call starts a new task. The views are reset first so a previous result is not shown
        // while the new one loads.
        new LoadUrlTask(url).execute();
    }

    /**
     * Reads on the calling thread and keeps the progress bar hidden. HTML keeps its own links
     * clickable through LinkMovementMethod, while plain text has web and email addresses
     * auto-linked instead.
     */
    public void loadTextFromAssets(String assetFile, boolean isHtml) {

        errorDescription = null;
        txtError.setVisibility(View.GONE);
        txtText.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);

        AssetManager am = GApp.instance.getAssets();

        try {

            InputStream is = am.open(assetFile);

            String s = IOUtils.toString(is);

            if (isHtml) {
                txtText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                txtText.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            }

            txtText.setText(isHtml ? Html.fromHtml(s) : s);

            txtText.setVisibility(View.VISIBLE);

            is.close();

        } catch (IOException e) {
            // If the read fails, the text view stays hidden and no error message is shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        clear();
        super.onDetachedFromWindow();
    }

}
