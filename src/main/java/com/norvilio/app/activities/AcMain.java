package com.norvilio.app.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.util.Logging;
import com.norvilio.R;
import com.norvilio.app.adapters.FixtureFilterAdapter;
import com.norvilio.app.adapters.ListPopupAdapter;
import com.norvilio.app.adapters.MenuAdapter;
import com.norvilio.app.adapters.NewsFilterAdapter;
import com.norvilio.app.adapters.VideoFilterAdapter;
import com.norvilio.app.clubs.ClubsFragment;
import com.norvilio.app.fixtures.FixturesFragment;
import com.norvilio.app.fixtures.FixturesListFragment;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.app.ladders.LaddersFragment;
import com.norvilio.app.matchcentre.HalMatchCentreListFragment;
import com.norvilio.app.matchcentre.MatchCentreListFragment;
import com.norvilio.app.news.TwitterFragment;
import com.norvilio.app.partners.PartnerListFragment;
import com.norvilio.app.settings.SettingsFragment;
import com.norvilio.app.statistics.StatisticsFragment;
import com.norvilio.app.teamdetails.TeamDetailsFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.ui.ListPopup;
import com.norvilio.core.utils.StringUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.tagmanager.TagManager;
import com.fenrinex.core.opta.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen. Shows one content fragment at a time, picked by a page id from the menu popup and a
 * filter id from the filter popup, plus the action bar, the radio bar and a banner ad.
 */
public class AcMain extends TrackActivity
{

	private static final String TAG = AcMain.class.getSimpleName();

	private ViewGroup rootView;
	private int currentPageId;
	private int selectedPageId;
	private int homePageId;
	private TextView txtMatches;
	private TextView txtFilter;
	private LinearLayout layoutFilter;
	private View menuArrow;
	private View filterArrow;
	private View btnFilter;

	private SparseArray<ListPopupAdapter> filterAdapters = new SparseArray<ListPopupAdapter>();
	private ListPopup menuPopup;
	private ListPopup filterPopup;
	private Fragment currentFragment;

	private ImageButton radioPlayStopButton;
	private ImageButton radioPlayerCloseButton;
	private RelativeLayout radioPlayerLayout;
	private TextView radioNameTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");

		TagManager tagManager = TagManager.getInstance(this);
		tagManager.setVerboseLoggingEnabled(true);
		if (GApp.instance.isSocceroos())
		{
			tagManager.loadContainerPreferNonDefault("GTM-W7Q9DR5",
					R.raw.gtm_w7q9dr5);
		}
		else if (GApp.instance.isHal())
		{
			tagManager.loadContainerPreferNonDefault("GTM-P7NRVRW",
					R.raw.gtm_p7nrvrw);
		}

		setContentView(R.layout.ac_main);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		final View headerLine = findViewById(R.id.headerLine);
		if (GApp.instance.isTablet())
		{
			headerLine.setVisibility(View.VISIBLE);
		}

		rootView = (ViewGroup) findViewById(R.id.rootView);

		txtMatches = (TextView) findViewById(R.id.txtMatches);
		txtFilter = (TextView) findViewById(R.id.txtFilter);
		layoutFilter = (LinearLayout) findViewById(R.id.layoutFilter);

		radioPlayerLayout = (RelativeLayout) rootView
				.findViewById(R.id.radioPlayerLayout);
		radioPlayStopButton = (ImageButton) rootView
				.findViewById(R.id.radioPlayStopButton);
		// Toggles mute by setting the player volume to 0 or 1; playback itself is never stopped
		// here.
		radioPlayStopButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (GApp.instance.isMuted())
				{
					GApp.instance.getMediaPlayer().setVolume(1f, 1f);
					GApp.instance.setMuted(false);
					radioPlayStopButton
							.setImageResource(R.drawable.radio_stop_button);
				}
				else
				{

					GApp.instance.getMediaPlayer().setVolume(0f, 0f);
					GApp.instance.setMuted(true);
					radioPlayStopButton
							.setImageResource(R.drawable.radio_play_button);
				}
			}
		});
		radioPlayerCloseButton = (ImageButton) rootView
				.findViewById(R.id.radioPlayerCloseButton);
		// Closing hides the bar, mutes and releases the player and marks the radio as not playing,
		// so onResume keeps the bar hidden.
		radioPlayerCloseButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				radioPlayerLayout.setVisibility(View.GONE);
				GApp.instance.getMediaPlayer().setVolume(0f, 0f);
				GApp.instance.setMuted(true);
				GApp.instance.setRadioPlaying(false);
				GApp.instance.releaseMediaPlayer();
				radioPlayStopButton
						.setImageResource(R.drawable.radio_play_button);
			}
		});
		radioNameTextView = (TextView) rootView
				.findViewById(R.id.radioNameTextView);

		final View customView = getLayoutInflater().inflate(
				R.layout.custom_main_action_bar, null);

		final ImageButton btnMenu = (ImageButton) customView
				.findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opening one popup closes the other so at most one shows at a time. The arrow
				// indicators are then synced with the popup state.
				if (filterPopup.isShowing())
				{
					filterPopup.hide();
				}
				if (menuPopup.isShowing())
				{
					menuPopup.hide();
				}
				else
				{
					menuPopup.show(v);

				}
				updateActionBarArrowVisibility();
			}
		});

		btnFilter = customView.findViewById(R.id.btnFilter);
		btnFilter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (menuPopup.isShowing())
				{
					menuPopup.hide();
				}
				if (filterPopup.isShowing())
				{
					filterPopup.hide();
				}
				else
				{
					filterPopup.show(v);
				}
				updateActionBarArrowVisibility();
			}
		});

		menuArrow = customView.findViewById(R.id.ivMenuArrow);
		filterArrow = customView.findViewById(R.id.ivFilterArrow);

		actionBar.setCustomView(customView);

		// A home screen setting of 0 opens page 1. Any other value opens page 4 on Socceroos
		// builds and page 9 otherwise. The back button returns to this page.
		homePageId = GApp.instance.getSettings().getHomeScreen() == 0 ? 1
				: (GApp.instance.isSocceroos() ? 4 : 9);
		currentPageId = homePageId;
		currentFragment = getFragment(currentPageId);

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.contentFragment, currentFragment,
						getKey(currentPageId)).commit();

		// The popups are created after the first fragment is committed but before updateFilter,
		// which needs filterPopup and btnFilter set. The button listeners above read these fields
		// only when clicked, after onCreate has finished.
		menuPopup = new ListPopup(this, getMenuAdapter(), false);
		menuPopup.setSelectedItem(currentPageId);
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				updateActionBarArrowVisibility();
			}
		});

		filterPopup = new ListPopup(this, getFilterAdapter(currentPageId), true);
		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				updateActionBarArrowVisibility();
			}
		});

		// Applies the default filter of the home page and tracks its first view with the resulting
		// filter id.
		int filterId = updateFilter(currentPageId, true);
		track(currentPageId, filterId);

		final PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);

		mPublisherAdView.setAdListener(new AdListener()
		{

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
				// The ad view is shown only after an ad loads and is hidden when loading fails, so
				// a failed request leaves no empty space.
				mPublisherAdView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				mPublisherAdView.setVisibility(View.VISIBLE);
			}

		});

		// Create an ad request.
		PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
		adRequestBuilder.addCustomTargeting("site",
				this.getString(R.string.dfp_sitename));

		PublisherAdRequest adRequest = adRequestBuilder.build();

		mPublisherAdView.loadAd(adRequest);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The bar state is rebuilt on every resume from the app-wide radio flags, since the radio
		// can be started or stopped elsewhere.
		if (GApp.instance.isRadioPlaying())
		{
			radioNameTextView.setText(GApp.instance.getRadioName());
			radioPlayStopButton.setImageResource(GApp.instance.isMuted() ? R.drawable.radio_play_button : R.drawable.radio_stop_button);
			radioPlayerLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			radioPlayerLayout.setVisibility(View.GONE);
		}
	}

	protected void updateActionBarArrowVisibility()
	{
		menuArrow.setVisibility(menuPopup.isShowing() ? View.VISIBLE
				: View.INVISIBLE);
		filterArrow.setVisibility(filterPopup.isShowing() ? View.VISIBLE
				: View.INVISIBLE);
	}

	/**
	 * Uses the page's default filter, matching the tag the first fragment is added with in
	 * onCreate.
	 */
	private String getKey(int pageId)
	{
		return getKey(pageId, MenuAdapter.getDefaultFilterId(pageId));
	}

	/**
	 * Builds the fragment tag used for reuse in setContent, for example page 1 with filter 3 gives
	 * "1_3".
	 */
	private String getKey(int pageId, int filterId)
	{
		return String.format(GApp.instance.getLocale(), "%d_%d", pageId,
				filterId);
	}

	private void setPage(int pageId)
	{
		setContent(pageId, updateFilter(pageId, true));
	}

	private void setFilter(int filterId, String name)
	{
		updateFilterCaption(filterId, name);
		setContent(currentPageId, filterId);
	}

	/**
	 * Reuses a fragment when one with the tag "pageId_filterId" is still attached, otherwise
	 * creates and adds it, so each page and filter pair keeps its own instance and its state
	 * across switches.
	 */
	private void setContent(int pageId, int filterId)
	{
		currentPageId = pageId;

		String key = getKey(pageId, filterId);

		Fragment fragment = null;
		boolean created = false;
		FragmentManager fm = getSupportFragmentManager();

		final List<Fragment> fragments = fm.getFragments();
		for (Fragment f : fragments)
		{
			// Null, detached and removing entries are skipped so a fragment on its way out is
			// never shown again.
			if (f == null || f.isDetached() || f.isRemoving())
			{
				continue;
			}
			else if (f instanceof TwitterFragment && pageId == 7)
			{
				fragment = f;
				break;
			}
			else if (f != null && key.equalsIgnoreCase(f.getTag()))
			{
				fragment = f;
				break;
			}
		}

		if (fragment == null)
		{
			fragment = getFragment(pageId, filterId);
			created = true;
		}

		FragmentTransaction tr = fm.beginTransaction();
		tr.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		// The old fragment is hidden, not removed, which keeps it in the manager for the reuse
		// lookup above.
		tr.hide(currentFragment);
		if (created)
		{
			tr.add(R.id.contentFragment, fragment, key);
		}
		else
		{
			tr.show(fragment);
		}
		tr.commit();

		// Updated only after the commit is queued, because the hide call above still needs the
		// previous fragment.
		currentFragment = fragment;

		// refresh a reused fragment, otherwise track the page view
		if (!created && currentFragment instanceof DataDrivenFragment)
		{
			((DataDrivenFragment) currentFragment).show(true);
		}
		// A reused FixturesFragment or StatisticsFragment calls show() and is not tracked. A new
		// fragment, or any other reused one, goes to track(). A reused DataDrivenFragment is
		// refreshed first and is tracked too.
		if (!created && currentFragment instanceof FixturesFragment)
		{
			((FixturesFragment) currentFragment).show();
		}
		else if (!created && currentFragment instanceof StatisticsFragment)
		{
			((StatisticsFragment) currentFragment).show();
		}
		else
		{
			track(pageId, filterId);
		}
	}

	/**
	 * Points the filter popup at the page's adapter and returns the filter id to load. With
	 * setDefault the adapter is reset to the page default first; otherwise its last selection is
	 * kept.
	 */
	private int updateFilter(int pageId, boolean setDefault)
	{
		final ListPopupAdapter adapter = getFilterAdapter(pageId);

		btnFilter.setVisibility(adapter == null ? View.INVISIBLE
				: View.VISIBLE);

		filterPopup.setAdapter(adapter);

		int filterId = MenuAdapter.getDefaultFilterId(pageId);

		if (adapter == null)
		{
			// Pages 7, 11 and 12 have no filter adapter but still show a fixed caption. They pass
			// filter id 0 so the "MATCHES" label stays hidden. Every other page without an adapter
			// passes -1, which hides the caption.
			if (7 == pageId)
			{
				updateFilterCaption(0, getString(R.string.twitter_feeds));
			}
			else if (11 == pageId)
			{
				updateFilterCaption(0, getString(R.string.partners));
			}
			else if (12 == pageId)
			{
				updateFilterCaption(0, getString(R.string.clubs));
			}
			else
			{
				updateFilterCaption(-1, "");
			}
		}
		else
		{
			if (setDefault)
			{
				adapter.setSelectedItem(MenuAdapter.getDefaultFilterId(pageId));
			}
			// Set only for pages that have a filter adapter, so updateFilterCaption sees the last
			// such page, not necessarily the current one.
			selectedPageId = pageId;
			filterId = adapter.getSelectedItem();
			final String filterName = adapter.getItemName(filterId);
			updateFilterCaption(filterId, filterName);
		}

		return filterId;
	}

	/**
	 * Filter id -1 hides the whole caption. Ids 0 and 2, and pages 10, 5 and 2, show the filter
	 * name without the "MATCHES" label.
	 */
	private void updateFilterCaption(final int filterId, final String name)
	{
		int visible = (filterId == -1 ? View.GONE : View.VISIBLE);
		if (filterId == -1)
		{
			txtMatches.setVisibility(visible);
			layoutFilter.setVisibility(visible);
		}
		else
		{
			txtMatches.setVisibility(View.VISIBLE);
			layoutFilter.setVisibility(View.VISIBLE);
			switch (filterId)
			{
			case 0:
			case 2:
				txtMatches.setText("");
				txtMatches.setVisibility(View.GONE);
				break;
			default:
				if (selectedPageId == 10
						|| selectedPageId == 5
						|| selectedPageId == 2)
				{
					txtMatches.setText("");
					txtMatches.setVisibility(View.GONE);
				}
				else
				{
					txtMatches.setText("MATCHES");
					txtMatches.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

		visible = (filterId == -1 ? View.GONE : View.VISIBLE);
		txtFilter.setVisibility(visible);
		txtFilter.setText(name);
	}

	private void goToMembership()
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.go_membership))));
	}

	private void goToTickets()
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.go_tickets))));
	}

	private void goToShop()
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.go_shop))));
	}

	private void goToPartners()
	{
		// The partners page is the site root from go_website with "partners" appended, so that
		// string should end in a slash.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.go_website) + "partners")));
	}

	private ListPopupAdapter getMenuAdapter()
	{
		MenuAdapter menuAdapter = new MenuAdapter(this);
		menuAdapter.setListener(new ListPopupAdapter.Listener()
		{
			@Override
			public boolean changedItem(int id, String name)
			{
				boolean result = false;
				menuPopup.hide();
				updateActionBarArrowVisibility();
				// Ids 14, 13, 15 and 11 open a browser instead of switching pages. result is true
				// only when setPage ran.
				if (id == 14)
				{
					goToMembership();
				}
				else if (id == 13)
				{
					goToTickets();
				}
				else if (id == 15)
				{
					goToShop();
				}
				else if (id == 11)
				{
					goToPartners();
				}
				else
				{
					setPage(id);
					result = true;
				}
				return result;
			}
		});
		return menuAdapter;
	}

	/**
	 * Filter adapters are built once per page and cached. A page with no adapter gets null, which
	 * is not cached, so MenuAdapter is asked again on every visit.
	 */
	private ListPopupAdapter getFilterAdapter(int pageId)
	{
		ListPopupAdapter adapter = filterAdapters.get(pageId);
		if (adapter == null)
		{
			adapter = MenuAdapter.getFilterAdapter(this, pageId);
			if (adapter != null)
			{
				adapter.setListener(new ListPopupAdapter.Listener()
				{
					@Override
					public boolean changedItem(int id, String name)
					{
						filterPopup.hide();
						// Switches content to the chosen filter on the current page; the popup is
						// hidden first.
						setFilter(id, name);
						updateActionBarArrowVisibility();
						return true;
					}
				});
				filterAdapters.put(pageId, adapter);
			}
		}
		return adapter;
	}

	/**
	 * Picks a per-page ad alias only when multi_ad_view is set. Pages not listed, or an empty
	 * alias string, fall back to the default alias for the device type.
	 */
	private String getAdAlias(int pageId)
	{
		final boolean tablet = GApp.instance.isTablet();
		int resourceId = tablet ? R.string.default_ad_alias_tablet
				: R.string.default_ad_alias;

		if (getResources().getBoolean(R.bool.multi_ad_view))
		{
			switch (pageId)
			{
			case 1:
				resourceId = tablet ? R.string.news_ad_alias_tablet
						: R.string.news_ad_alias;
				break;
			case 5:
				resourceId = tablet ? R.string.stats_ad_alias_tablet
						: R.string.stats_ad_alias;
				break;
			case 4:
			case 9:
				resourceId = tablet ? R.string.fixtures_ad_alias_tablet
						: R.string.fixtures_ad_alias;
				break;
			case 10:
				resourceId = tablet ? R.string.ladder_ad_alias_tablet
						: R.string.ladder_ad_alias;
				break;
			case 2:
				resourceId = tablet ? R.string.videos_ad_alias_tablet
						: R.string.videos_ad_alias;
				break;
			}
		}
		String alias = getString(resourceId);
		if (StringUtil.isNullOrEmpty(alias))
		{
			alias = getString(tablet ? R.string.default_ad_alias_tablet
					: R.string.default_ad_alias);
		}
		return alias;
	}

	private static final String AGE = "AGE";
	private static final String AGE_VAL = "12";

	/**
	 * Same lookup as getAdAlias for AdMarvel site ids, controlled by multi_admarvel_view and
	 * covering more pages.
	 */
	private String getAdMarvelSiteId(int pageId)
	{
		final boolean tablet = GApp.instance.isTablet();
		int resourceId = tablet ? R.string.default_site_id_tablet
				: R.string.default_site_id;

		if (getResources().getBoolean(R.bool.multi_admarvel_view))
		{
			switch (pageId)
			{
			case 1:
				resourceId = tablet ? R.string.news_site_id_tablet
						: R.string.news_site_id;
				break;
			case 5:
				resourceId = tablet ? R.string.stats_site_id_tablet
						: R.string.stats_site_id;
				break;
			case 4:
			case 9:
				resourceId = tablet ? R.string.fixtures_site_id_tablet
						: R.string.fixtures_site_id;
				break;
			case 8:
				resourceId = tablet ? R.string.settings_site_id_tablet
						: R.string.settings_site_id;
				break;
			case 10:
				resourceId = tablet ? R.string.ladder_site_id_tablet
						: R.string.ladder_site_id;
				break;
			case 11:
				resourceId = tablet ? R.string.partners_site_id_tablet
						: R.string.partners_site_id;
				break;
			case 12:
				resourceId = tablet ? R.string.clubs_site_id_tablet
						: R.string.clubs_site_id;
				break;
			case 2:
				resourceId = tablet ? R.string.videos_site_id_tablet
						: R.string.videos_site_id;
				break;
			case 7:
				resourceId = tablet ? R.string.twitter_site_id_tablet
						: R.string.twitter_site_id;
				break;
			}
		}
		String siteId = getString(resourceId);
		if (StringUtil.isNullOrEmpty(siteId))
		{
			siteId = getString(tablet ? R.string.default_site_id_tablet
					: R.string.default_site_id);
		}
		return siteId;
	}

	private Fragment getFragment(int pageId)
	{
		return getFragment(pageId, MenuAdapter.getDefaultFilterId(pageId));
	}

	/**
	 * Any page id not listed gets a DummyFragment.
	 */
	private Fragment getFragment(int pageId, int filterId)
	{
		Fragment fragment = new DummyFragment();

		switch (pageId)
		{
		case 1:
			fragment = NewsFilterAdapter.getFragment(this, filterId);
			break;
		case 2:
			fragment = VideoFilterAdapter.getFragment(this, filterId);
			break;
		case 3:
			fragment = getMatchCentreFragment();
			break;
		case 4:
			fragment = FixtureFilterAdapter.getFixtureLaddersFragment(this,
					filterId);
			break;
		case 5:
			fragment = getStatisticsFragment(filterId);
			break;
		case 6:
			fragment = getTeamDetailsFragment(filterId);
			break;
		case 7:
			fragment = new TwitterFragment();
			break;
		case 8:
			fragment = new SettingsFragment();
			break;
		case 9:
			fragment = FixtureFilterAdapter.getFixtureResultsFragment(this,
					filterId);
			break;
		case 10:
			fragment = getLaddersFragment(filterId);
			break;
		case 11:
			fragment = getPartnersFragment();
			break;
		case 12:
			fragment = getClubsFragment();
			break;
		}

		return fragment;
	}

	/**
	 * Maps the ladder filter to a competition id before fetching its season. Unlisted filters pass
	 * 0 to getSeasonId.
	 */
	private Fragment getLaddersFragment(int filterId)
	{
		final LaddersFragment fragment = new LaddersFragment();
		int competitionID = 0;
		switch (filterId)
		{
		case 3:
			competitionID = 229;
			break;
		case 7:
			competitionID = 283;
			break;
		case 9:
			competitionID = 370;
			break;
		case 10:
			competitionID = 1080;
			break;
		case 11:
			competitionID = 251;
			break;
		case 12:
			competitionID = 246;
			break;
		}
		fragment.setSeasonId("" + GApp.instance.getSeasonId(competitionID));
		return fragment;
	}

	private Fragment getMatchCentreFragment()
	{
		final boolean hal = GApp.instance.isHal();
		FixturesListFragment fragment = hal ? new HalMatchCentreListFragment()
				: new MatchCentreListFragment();
		fragment.setListType(3);
		if (hal)
		{
			fragment.setSeasonId("" + GApp.instance.getSeasonId(283));
		}
		return fragment;
	}

	private Fragment getClubsFragment()
	{
		ClubsFragment fragment = new ClubsFragment();
		fragment.setListType(3);
		return fragment;
	}

	private Fragment getPartnersFragment()
	{
		PartnerListFragment fragment = new PartnerListFragment();
		fragment.setListType(3);
		return fragment;
	}

	/**
	 * Filters not listed leave the competition id unset.
	 */
	private Fragment getStatisticsFragment(int filterId)
	{
		final StatisticsFragment fragment = new StatisticsFragment();
		switch (filterId)
		{
		case 1:
			fragment.setCompetitionId("72");
			break;
		case 2:
			fragment.setCompetitionId("250");
			break;
		case 3:
			fragment.setCompetitionId("229");
			break;
		case 5:
			fragment.setCompetitionId("430");
			break;
		case 7:
			fragment.setCompetitionId("283");
			break;
		case 8:
			fragment.setCompetitionId("1377");
			break;
		case 9:
			fragment.setCompetitionId("370");
			break;
		case 10:
			fragment.setCompetitionId("1080");
			break;
		case 11:
			fragment.setCompetitionId("246");
			break;
		}
		return fragment;
	}

	private Fragment getTeamDetailsFragment(int filterId)
	{
		final TeamDetailsFragment fragment = new TeamDetailsFragment();
		// Socceroos builds use a fixed season "8796". Other builds use the current season of
		// competition 283.
		String seasonId = GApp.instance.isSocceroos() ? "8796" : ""
				+ GApp.instance.getSeasonId(283);
		fragment.setArguments(TeamDetailsFragment.createBundle(
				getString(R.string.gsm_team_id), seasonId));
		return fragment;
	}

	/**
	 * Pages 11 and 12 and unknown ids are not tracked. The handlers for pages 4 and 5 do nothing.
	 */
	private void track(final int pageId, final int filterId)
	{
		switch (pageId)
		{
		case 1:
			trackNewsPage(filterId);
			break;
		case 2:
			trackVideosPage(filterId);
			break;
		case 3:
			trackMatchCentrePage(filterId);
			break;
		case 4:
			trackFixturesLaddersPage(filterId);
			break;
		case 5:
			trackStatisticsPage(filterId);
			break;
		case 6:
			trackTeamDetailsPage(filterId);
			break;
		case 7:
			trackTweetsPage(filterId);
			break;
		case 8:
			trackSettingsPage(filterId);
			break;
		case 9:
			trackFixturesPage(filterId);
			break;
		case 10:
			trackLaddersPage(filterId);
			break;
		}
	}

	private void trackNewsPage(int filterId)
	{

		TrackingHelper.trackPageEvent("news");

	}

	/**
	 * Only video filters 1, 3 and 4 send an event. Filter 1 passes a team id; filters 3 and 4 pass
	 * a competition id.
	 */
	private void trackVideosPage(int filterId)
	{
		switch (filterId)
		{
		case 1:
			TrackingHelper.trackPageEvent("videos",
					Constants.TEAM_ID_SOCCEROOS + "", null);
			break;
		case 3:
			TrackingHelper
					.trackPageEvent("videos", null, "72");
			break;
		case 4:
			TrackingHelper.trackPageEvent("videos", null, "250");
			break;
		}
	}

	private void trackMatchCentrePage(final int filterId)
	{

		TrackingHelper.trackPageEvent("match centre");

	}

	private void trackFixturesLaddersPage(final int filterId)
	{

	}

	private void trackStatisticsPage(final int filterId)
	{

	}

	private void trackFixturesPage(final int filterId)
	{

		TrackingHelper.trackPageEvent("fixtures");

	}

	private void trackLaddersPage(final int filterId)
	{

		TrackingHelper.trackPageEvent("standings");

	}

	private void trackTeamDetailsPage(final int filterId)
	{

		TrackingHelper.trackPageEvent("squad");

	}

	private void trackTweetsPage(final int filterId)
	{

		TrackingHelper.trackPageEvent("twitter");

	}

	private void trackSettingsPage(final int filterId)
	{

		TrackingHelper.trackPageEvent("settings");

	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Back first closes an open popup, then returns to the home page, and only on the home page
	 * leaves the activity. The menu selection is moved to home as well.
	 */
	@Override
	public void onBackPressed()
	{
		if (menuPopup.isShowing())
		{
			menuPopup.hide();
		}
		else if (filterPopup.isShowing())
		{
			filterPopup.hide();
		}
		else if (currentPageId != homePageId)
		{
			setPage(homePageId);
			menuPopup.setSelectedItem(homePageId);
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onStart()
	{

		super.onStart();

		try
		{

			// AdMarvel is initialized on every start with an empty publisher id map. Exceptions
			// are logged and swallowed so the activity still starts.
			Map<AdMarvelUtils.SDKAdNetwork, String> publisherIds = new HashMap<AdMarvelUtils.SDKAdNetwork, String>();
			AdMarvelUtils.initialize(this, publisherIds);

		}
		catch (Exception ex)
		{
			Logging.log(Log.getStackTraceString(ex));
		}

	}

	@Override
	public void onStop()
	{

		super.onStop();

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		clear();
	}

	/**
	 * Drops adapter listeners so they no longer reach this activity after destroy. filterAdapters
	 * is set to null, so getFilterAdapter must not run after this.
	 */
	private void clear()
	{
		currentFragment = null;
		if (filterAdapters != null)
		{
			final int size = filterAdapters.size();
			for (int i = 0; i < size; i++)
			{
				ListPopupAdapter adapter = filterAdapters.valueAt(i);
				if (adapter != null)
				{
					adapter.setListener(null);
				}
			}
			filterAdapters.clear();
			filterAdapters = null;
		}
		if (menuPopup != null)
		{
			menuPopup.clear();
		}
		if (filterPopup != null)
		{
			filterPopup.clear();
		}
		getSupportFragmentManager().getFragments().clear();
	}
}
