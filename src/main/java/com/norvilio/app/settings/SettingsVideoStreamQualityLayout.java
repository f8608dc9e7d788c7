/*
 * Shows three radio choices for video stream quality, saves the picked one in app settings as 2, 1
 * or 0, and hands the matching MediaQuality to the live stream manager as its default. The
 * constructor inflates the layout, gives all three RadioViews one shared listener, then checks the
 * button that matches the stored value. On each pick the listener writes settings first and then
 * calls updateCheckedState, which reads the value back and sets all three buttons from it.
 */
package com.norvilio.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.RadioView;
import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.MediaQuality;

public class SettingsVideoStreamQualityLayout extends LinearLayout {

    private RadioView rbHigh;
    private RadioView rbMedium;
    private RadioView rbLow;


    public SettingsVideoStreamQualityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.settings_video_stream_quality_view, this);
        rbHigh = (RadioView) findViewById(R.id.rbHigh);
        rbMedium = (RadioView) findViewById(R.id.rbMedium);
        rbLow = (RadioView) findViewById(R.id.rbLow);
        rbHigh.setText(R.string.high);
        rbMedium.setText(R.string.medium);
        rbLow.setText(R.string.low);
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked events are ignored, so only the newly chosen button writes a value.
                if (isChecked) {
                    // stored quality: 2 = high, 1 = medium, 0 = low
                    int quality;
                    if (rbHigh.isEqual(buttonView)) {
                        quality = 2;
                    } else if (rbMedium.isEqual(buttonView)) {
                        quality = 1;
                    } else {
                        // Any button that matches neither high nor medium is treated as low (0).
                        quality = 0;
                    }
                    GApp.instance.getSettings().setVideoQuality(quality);
                    PGLiveStreamManager.getInstance().setDefaultStreamQuality(getMediaQuality(quality));
                    // Settings are already written at this point, so the read-back marks only the
                    // chosen button as checked.
                    updateCheckedState();
                }
            }
        };
        rbHigh.setOnCheckedChangeListener(listener);
        rbMedium.setOnCheckedChangeListener(listener);
        rbLow.setOnCheckedChangeListener(listener);

        // Initial sync from settings: if the stored value is outside 0 to 2, no button starts
        // checked.
        updateCheckedState();
    }

    private void updateCheckedState() {
        int streamQuality = GApp.instance.getSettings().getVideoQuality();
        rbHigh.setChecked(streamQuality == 2);
        rbMedium.setChecked(streamQuality == 1);
        rbLow.setChecked(streamQuality == 0);
    }

    private MediaQuality getMediaQuality(int quality) {
        // 1 gives MID, 2 gives HIGH, and anything else, 0 included, gives LOW.
        return quality == 1 ? MediaQuality.MID : (quality == 2 ? MediaQuality.HIGH : MediaQuality.LOW);
    }

}
