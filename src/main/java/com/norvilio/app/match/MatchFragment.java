/*
 * Shows one match's detail screen: a header with date, venue, clock and hashtag, a ViewPager of
 * sub-pages, and controls to stream match radio through the app-wide media player held by GApp.
 * onCreateView binds the views and shows the progress bar; load requests the detail, the result
 * comes back in loadCompleted, and processMediaLoaded renders it and, for a live match, schedules
 * another load a minute later. Radio state (playing flag, mute, station name and URL) is kept on
 * GApp, not in the fragment, so the stream outlives this screen and onResume rebuilds the player
 * bar from it. The three setters must run before the first load, because load and the first render
 * read their values.
 */
package com.norvilio.app.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.activities.ShareActivity;
import com.norvilio.app.fixtures.MatchScoreViewHolder;
import com.norvilio.core.AppSettings;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MatchFragment extends DataDrivenFragment {

    private MatchAdapter adapter;
    private String id;
    /**
     * Chooses the live feed in load; cleared after a failed live request so the retry asks for the
     * regular feed.
     */
    private boolean isLive;
    /**
     * Page to open on the first render; values above 0 are mapped to a pager position through the
     * adapter, 0 or less leaves the default choice.
     */
    private int pageIndex;
    private ProgressBar progressBar;
    private View content;
    private TextView txtTitle;
    private TextView txtTime;
    private TextView txtTwitterLink;
    private ViewPager pager;
    private MatchScoreViewHolder matchHolder;
    private ImageButton btnListenLive;
    /**
     * Last successfully loaded detail, null until then; the listen-live click handler reads its
     * match id.
     */
    private MatchDetail matchDetail;
    /**
     * Stored without '#': the header shows it with the prefix, the Twitter search gets it bare.
     */
    private String twitterHashTag;
    /**
     * Built in onCreateView from a localized pattern and the app locale; formats the kick-off time
     * in the title.
     */
    private SimpleDateFormat SMART_DATE_FORMAT;

    /**
     * Filled from GApp for the current match on each listen-live click; an empty string means that
     * station is unavailable, and the selector buttons play whatever value was stored last.
     */
    String abcRadioUrl;
    String fnRadioUrl;

    private RelativeLayout radioSelectorLayout;
    private ImageButton closeButton;
    private ImageButton abcImageButton;
    private ImageButton fnImageButton;
    private Button abcButton;
    private Button fnButton;

    private RelativeLayout radioPlayerLayout;
    private ImageButton radioPlayStopButton;
    private ImageButton radioPlayerCloseButton;
    private TextView radioNameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_match, container, false);

        initView();
        SMART_DATE_FORMAT = new SimpleDateFormat(GApp.instance.getString(R.string.match_title_format), GApp.instance.getLocale());
        radioSelectorLayout = (RelativeLayout) rootView.findViewById(R.id.radioSelectorLayout);
        // Both radio panels start hidden: the selector is shown only when both stations have a
        // URL, the player bar by playRadio or by onResume when GApp reports a playing stream.
        radioSelectorLayout.setVisibility(View.GONE);
        closeButton = (ImageButton) rootView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the panel down by its own height while fading out; GONE is set only when
                // the animation ends so the panel stays drawn during the slide.
                radioSelectorLayout.animate()
                        .translationY(radioSelectorLayout.getHeight())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                radioSelectorLayout.setVisibility(View.GONE);
                            }
                        });
            }
        });

        abcImageButton = (ImageButton) rootView.findViewById(R.id.abcImageButton);
        fnImageButton = (ImageButton) rootView.findViewById(R.id.fnImageButton);
        abcButton = (Button) rootView.findViewById(R.id.abcButton);
        fnButton = (Button) rootView.findViewById(R.id.fnButton);
        // Each station's image button and text button share one listener, so both start the same
        // stream.
        View.OnClickListener abcOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRadio(abcRadioUrl, "ABC RADIO");
            }
        };
        View.OnClickListener fnOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRadio(fnRadioUrl, "FOOTBALL NATION RADIO");
            }
        };
        abcImageButton.setOnClickListener(abcOnClickListener);
        abcButton.setOnClickListener(abcOnClickListener);
        fnImageButton.setOnClickListener(fnOnClickListener);
        fnButton.setOnClickListener(fnOnClickListener);

        radioPlayerLayout = (RelativeLayout) rootView.findViewById(R.id.radioPlayerLayout);
        radioPlayerLayout.setVisibility(View.GONE);
        radioPlayStopButton = (ImageButton) rootView.findViewById(R.id.radioPlayStopButton);
        radioPlayStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play/stop never disconnects the stream: it toggles the volume between 0 and 1
                // and records the mute flag on GApp, and the icon shows what the next tap will do.
                if (GApp.instance.isMuted()) {
                    GApp.instance.getMediaPlayer().setVolume(1, 1);
                    GApp.instance.setMuted(false);
                    radioPlayStopButton.setImageResource(R.drawable.radio_stop_button);
                } else {
                    GApp.instance.getMediaPlayer().setVolume(0, 0);
                    GApp.instance.setMuted(true);
                    radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
                }
            }
        });
        radioPlayerCloseButton = (ImageButton) rootView.findViewById(R.id.radioPlayerCloseButton);
        radioPlayerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the bar, mutes and releases the player, which ends the stream and its
                // wake lock; onResume hides the bar because the radio-playing flag is cleared here.
                radioPlayerLayout.setVisibility(View.GONE);
                GApp.instance.getMediaPlayer().setVolume(0.0f, 0.0f);
                GApp.instance.setMuted(true);
                GApp.instance.setRadioPlaying(false);
                GApp.instance.releaseMediaPlayer();
                radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
            }
        });
        radioNameTextView = (TextView) rootView.findViewById(R.id.radioNameTextView);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        content = rootView.findViewById(R.id.contentView);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        txtTime = (TextView) rootView.findViewById(R.id.txtMatchTime);
        txtTwitterLink = (TextView) rootView.findViewById(R.id.txtTwitterLink);
        txtTwitterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.startTwitterSearchByHashtag(getActivity(), twitterHashTag);
            }
        });

        btnListenLive = (ImageButton) rootView.findViewById(R.id.listenLiveButton);
        btnListenLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLs are looked up again at click time. Both present: the selector slides up for
                // a choice; only one present: it plays at once; neither: the click does nothing.
                abcRadioUrl = GApp.instance.getABCRadioUrl(matchDetail.getMatch().getId());
                fnRadioUrl = GApp.instance.getFNRadioUrl(matchDetail.getMatch().getId());
                if (abcRadioUrl.length() > 0 && fnRadioUrl.length() > 0) {
                    radioSelectorLayout.setVisibility(View.VISIBLE);
                    // Alpha and offset are set before animating so the panel rises from below its
                    // resting place instead of appearing in place.
                    radioSelectorLayout.setAlpha(0.0f);
                    radioSelectorLayout.setTranslationY(radioSelectorLayout.getHeight());
                    radioSelectorLayout.animate()
                            .translationY(0)
                            .alpha(1.0f)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    radioSelectorLayout.setVisibility(View.VISIBLE);
                                }
                            });
                }
                else if (abcRadioUrl.length() > 0) {
                    playRadio(abcRadioUrl, "ABC RADIO");
                }
                else if (fnRadioUrl.length() > 0){
                    playRadio(fnRadioUrl, "FOOTBALL NATION RADIO");
                }
            }
        });

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setOnPageChangeListener(null);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Every page change reports the newly visible page through track.
                track();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The holder binds the score header into the content view; the content stays hidden until
        // a load result arrives.
        matchHolder = new MatchScoreViewHolder(this.getActivity(), content);
        startProgress();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because radio state lives on GApp, returning to this screen or opening another match
        // restores the bar with the station name and an icon that matches the mute flag.
        if (GApp.instance.isRadioPlaying()) {
            radioNameTextView.setText(GApp.instance.getRadioName());
            radioPlayStopButton.setImageResource(GApp.instance.isMuted() ? R.drawable.radio_play_button : R.drawable.radio_stop_button);
            radioPlayerLayout.setVisibility(View.VISIBLE);
        } else {
            radioPlayerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Read by load, so it must be set before the first load.
     */
    public void setMatchId(String id) {
        this.id = id;
    }

    public void setMatchLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * Page id, not a pager position; processMediaLoaded converts it through the adapter.
     */
    public void setPageIndex(int index) {
        pageIndex = index;
    }

    private void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.INVISIBLE);
    }

    /**
     * On error the spinner goes away but the content stays invisible, leaving the screen blank.
     */
    private void stopProgress(boolean isError) {
        progressBar.setVisibility(View.GONE);
        content.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void load(boolean reload) {
        // The reload flag is passed through unchanged; the result arrives later in loadCompleted.
        getManager().loadMatchDetail(id, isLive, reload);
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        // The retry is bounded because isLive is cleared before reloading: the first error on a
        // live request reloads as regular, and a second error reaches stopProgress(true). A
        // successful result of another type is ignored and leaves the spinner showing.
        if (cmd.isError()) {
            // A failed live request is retried once as a regular one
            if (isLive) {
                isLive = false;
                load(true);
                return;
            }
            stopProgress(true);
        } else if (cmd.getResult() instanceof MatchDetail) {
            processMediaLoaded((MatchDetail) cmd.getResult());
        }
    }

    private void processMediaLoaded(final MatchDetail matchDetail) {
        // A detail without a match is handled like a load error.
        if (matchDetail == null || matchDetail.getMatch() == null) {
            stopProgress(true);
            return;
        }

        this.matchDetail = matchDetail;
        Match match = this.matchDetail.getMatch();

        // An empty venue gives a title of the date alone; otherwise "date - venue". The venue is
        // passed in both cases, since String.format ignores extra arguments.
        String titleFormat = StringUtil.isNullOrEmpty(match.getVenueName()) ? "%s" : "%s - %s";

        txtTitle.setText(String.format(titleFormat, SMART_DATE_FORMAT.format(new Date(match.getStartTime())), match.getVenueName()));
        txtTime.setText(match.getMatchTime(getResources()));
        twitterHashTag = match.getMatchHashtag();
        txtTwitterLink.setText("#" + twitterHashTag);

        // The button needs at least one non-empty station URL. For a fixture kicking off at 19:00,
        // at 18:15 the gap is 45 minutes, below 60, so it shows; at 17:30 the gap is 90 minutes,
        // so it is hidden. A fixture whose start has passed gives a negative gap and still shows.
        String buyABCRadioUrl = GApp.instance.getABCRadioUrl(match.getId());
        String buyFNRadioUrl = GApp.instance.getFNRadioUrl(match.getId());
        boolean disabledABCRadio = StringUtil.isNullOrEmpty(buyABCRadioUrl);
        boolean disabledFNRadio = StringUtil.isNullOrEmpty(buyFNRadioUrl);
        // Listening is offered while playing, after the match, or within an hour before kick-off
        if (!(disabledABCRadio && disabledFNRadio) &&
                (match.getStatus().equalsIgnoreCase("Playing") ||
                        match.getStatus().equalsIgnoreCase("Played") ||
                        (match.getStatus().equalsIgnoreCase("Fixture") &&
                                match.getStartTime() - System.currentTimeMillis() < 60 * AppSettings.MINUTE))) {
            btnListenLive.setVisibility(View.VISIBLE);
        } else {
            btnListenLive.setVisibility(View.GONE);
        }

        // The score header is rebound on every load, including each live refresh.
        matchHolder.bindData(match, ImageLoader.getInstance(), false, null);
        // The first load sets the adapter and opens the page; the live refresh each minute only
        // updates the tabs, so the user stays on the page they are reading.
        boolean firstLoad = pager.getAdapter() == null;
        if (firstLoad)
            adapter = new MatchAdapter(getActivity(), getChildFragmentManager());
        adapter.setMatch(matchDetail);
        if (firstLoad) {
            pager.setAdapter(adapter);
            // A page index above 0 wins over the live default; otherwise a live match opens full
            // coverage and any other match stays on the first position.
            if (pageIndex > 0)
                pager.setCurrentItem(adapter.getPositionByPage(pageIndex));
            else if (match.isLive()) {
                pager.setCurrentItem(adapter.getPositionByPage(MatchAdapter.PAGE_FULL_COVERAGE));
            }
        }

        // Posted, not called directly, so it runs after the current UI message, once the pager has
        // handled the adapter and page just set.
        pager.post(new Runnable() {
            @Override
            public void run() {
                track();
            }
        });

        // Each successful live load schedules the next one, forming a once-a-minute loop. The loop
        // ends when the match is no longer live, or when the activity is gone, finishing, or this
        // fragment is hidden at the moment the delay expires; nothing here restarts it.
        if (match.isLive()) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity ac = getActivity();
                    if (null != ac && !ac.isFinishing() && !isHidden()) {
                        load(true);
                    }
                }
            }, AppSettings.MINUTE);
        }

        // Content is revealed only after every view has been bound.
        stopProgress(false);
    }

    private void track() {
        if (adapter != null) {
            // Asks the adapter for the fragment at the current position and calls track on it if
            // it is one of the five known page types; any other fragment, or a null adapter before
            // the first load, does nothing.
            Fragment fr = adapter.getItem(pager.getCurrentItem());
            if (fr instanceof MatchReportFragment)
                ((MatchReportFragment) fr).track();
            else if (fr instanceof MatchLineupsFragment)
                ((MatchLineupsFragment) fr).track();
            else if (fr instanceof MatchCommentsFragment)
                ((MatchCommentsFragment) fr).track();
            else if (fr instanceof MatchStatisticsFragment)
                ((MatchStatisticsFragment) fr).track();
            else if (fr instanceof MatchVideosFragment)
                ((MatchVideosFragment) fr).track();
        }
    }

    /**
     * Sets GApp as the shared player's prepared and error listener and asks for a partial wake
     * lock so streaming continues with the screen off.
     */
    private void playRadio(final String radioUrl, final String radioName) {
        Log.d("Radio Service", "Playing");
        GApp.instance.getMediaPlayer().setOnPreparedListener(GApp.instance);
        GApp.instance.getMediaPlayer().setOnErrorListener(GApp.instance);;
        GApp.instance.getMediaPlayer().setWakeMode(getActivity(), PowerManager.PARTIAL_WAKE_LOCK);

        try {
            // A stored station name means a stream was started before, so the player is released
            // and the listeners and wake mode are set again on whatever getMediaPlayer then
            // returns before the new source is set, because MediaPlayer accepts setDataSource only
            // in its idle state.
            if (GApp.instance.getRadioName() != null && GApp.instance.getRadioName().length() > 0) {
                try {
                    GApp.instance.releaseMediaPlayer();
                    GApp.instance.getMediaPlayer().setOnPreparedListener(GApp.instance);
                    GApp.instance.getMediaPlayer().setOnErrorListener(GApp.instance);
                    GApp.instance.getMediaPlayer().setWakeMode(getActivity(), PowerManager.PARTIAL_WAKE_LOCK);
                    GApp.instance.getMediaPlayer().setDataSource(radioUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                GApp.instance.getMediaPlayer().setDataSource(radioUrl);
                Log.i("Streaming URL", radioUrl);
            }
            // prepareAsync returns at once; GApp, as the prepared listener, is called when the
            // stream is ready. Any exception returns before the UI changes, leaving the panels as
            // they were.
            GApp.instance.getMediaPlayer().prepareAsync();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return;
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            return;
        } catch (Exception exc) {
            exc.printStackTrace();
            return;
        }
        // The rest runs only once preparing has started; a stream that fails later reaches
        // GApp.onError, which clears the playing flag.
        Log.d("Radio Service", "Played");
        // The name stored here is what the next call checks to decide on a release, and what
        // onResume shows.
        GApp.instance.setRadioUrl(radioUrl);
        GApp.instance.setRadioName(radioName);

        radioSelectorLayout.animate()
                .translationY(radioSelectorLayout.getHeight())
                .alpha(0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        radioSelectorLayout.setVisibility(View.GONE);
                    }
                });
        // The bar appears at once with the stop icon, full volume and mute cleared, before the
        // stream has finished preparing.
        radioNameTextView.setText(radioName);
        radioPlayerLayout.setVisibility(View.VISIBLE);
        GApp.instance.setRadioPlaying(true);
        GApp.instance.getMediaPlayer().setVolume(1, 1);
        GApp.instance.setMuted(false);
        radioPlayStopButton.setImageResource(R.drawable.radio_stop_button);
    }
}
