/*
 * Builds the main screen: an action bar with a menu popup that picks a page and a filter popup
 * that picks a variant of that page, a content area that keeps one fragment per page and filter
 * pair, a radio player bar, and a banner ad. A menu choice goes through the menu adapter's
 * listener to setPage. setPage calls updateFilter to install that page's filter adapter and
 * caption, then calls setContent, which reuses a live fragment tagged "page_filter" or builds one
 * with getFragment, hides the old fragment and shows the new one. A filter choice goes through
 * setFilter to setContent for the current page. Radio state is read from and written to
 * GApp.instance, and onResume redraws the bar from it. btnFilter and both popups must exist before
 * updateFilter runs, so onCreate builds them before its first updateFilter call.
 */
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
import com.norvilio.app.adapters.StatisticsFilterAdapter;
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
import com.norvilio.core.ui.ListHolder;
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

public class AcMain extends TrackActivity
{

	private static final String TAG = AcMain.class.getSimpleName();

	private ViewGroup rootView;
	/**
	 * currentPageId is the page on display. homePageId is fixed in onCreate and is where the back
	 * button returns. selectedPageId changes only when updateFilter finds a filter adapter, and
	 * updateFilterCaption reads it to decide whether to show the "MATCHES" label.
	 */
	private int currentPageId;
	private int selectedPageId;
	private int homePageId;
	private TextView txtMatches;
	private TextView txtFilter;
	private LinearLayout layoutFilter;
	private View menuArrow;
	private View filterArrow;
	private View btnFilter;

	/**
	 * Holds one filter adapter per page id, built on first use by getFilterAdapter. The same
	 * adapter object comes back when the user returns to a page, so it keeps its selected item.
	 * Pages without a filter get no entry, so each visit asks MenuAdapter again.
	 */
	private SparseArray<ListPopupAdapter> filterAdapters = new SparseArray<ListPopupAdapter>();
	private ListPopup menuPopup;
	private ListPopup filterPopup;
	/**
	 * The fragment now on screen. setContent hides it before showing the next one, so it must be
	 * set from onCreate onward.
	 */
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

		// Each branch loads a Tag Manager container with a bundled raw resource as its default.
		// When neither build flag is set, no container is loaded.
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
		// On a tablet the header line is made visible; otherwise it keeps the visibility set in
		// the layout.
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
		radioPlayStopButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Play and stop only change the player's volume and the muted flag in GApp;
				// playback itself is not stopped. A muted player shows the play icon and an
				// unmuted one shows the stop icon, the same mapping onResume uses.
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

		// Inflated with no parent; it is attached to the action bar by setCustomView below.
		final View customView = getLayoutInflater().inflate(
				R.layout.custom_main_action_bar, null);

		final ImageButton btnMenu = (ImageButton) customView
				.findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opening one popup first closes the other, so at most one is showing. A second
				// tap on the same button closes its popup. The arrows are updated afterwards so
				// they match the new state.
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

		// These arrows mark which popup is open. updateActionBarArrowVisibility is the only place
		// that changes them.
		menuArrow = customView.findViewById(R.id.ivMenuArrow);
		filterArrow = customView.findViewById(R.id.ivFilterArrow);

		actionBar.setCustomView(customView);

		// A home screen setting of 0 opens the news. Any other value opens the fixtures and ladders
		// on Socceroos builds and the fixtures and results otherwise. The back button returns to
		// this page.
		homePageId = GApp.instance.getSettings().getHomeScreen() == 0 ? MenuAdapter.PAGE_NEWS
				: (GApp.instance.isSocceroos() ? MenuAdapter.PAGE_FIXTURES_LADDERS : MenuAdapter.PAGE_FIXTURES_RESULTS);
		currentPageId = homePageId;
		// Built with the page's default filter, so its tag below matches the key setContent would
		// compute for that page and filter.
		currentFragment = getFragment(currentPageId);

		// The first fragment is added with replace and tagged getKey(currentPageId). For example,
		// page 3 with default filter 1 gets tag "3_1", so setContent can later find and reuse it
		// under that key.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.contentFragment, currentFragment,
						getKey(currentPageId)).commit();

		// The menu adapter's listener reads the menuPopup field only when an item is clicked, so
		// building the adapter before this assignment finishes does not matter.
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

		// filterPopup must exist before updateFilter below, which calls filterPopup.setAdapter and
		// also sets btnFilter's visibility.
		filterPopup = new ListPopup(this, getFilterAdapter(currentPageId), true);
		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				updateActionBarArrowVisibility();
			}
		});

		// The first page does not go through setContent, so its filter caption is set and its page
		// view is tracked here.
		int filterId = updateFilter(currentPageId, true);
		track(currentPageId, filterId);

		final PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);

		// The ad view is hidden when loading fails and shown when an ad loads. The other callbacks
		// only call the superclass.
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
		// Every request carries one custom targeting pair, key "site", whose value comes from a
		// string resource.
		adRequestBuilder.addCustomTargeting("site",
				this.getString(R.string.dfp_sitename));

		PublisherAdRequest adRequest = adRequestBuilder.build();

		mPublisherAdView.loadAd(adRequest);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The bar follows GApp's radio state. A change made elsewhere while this activity was
		// paused appears on return, and the name and icon are set again every time.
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
		// INVISIBLE rather than GONE keeps each arrow's space in the action bar, so the buttons do
		// not shift when a popup opens.
		menuArrow.setVisibility(menuPopup.isShowing() ? View.VISIBLE
				: View.INVISIBLE);
		filterArrow.setVisibility(filterPopup.isShowing() ? View.VISIBLE
				: View.INVISIBLE);
	}

	private String getKey(int pageId)
	{
		// Uses the page's default filter, matching the tag that setContent builds when that filter
		// is selected.
		return getKey(pageId, MenuAdapter.getDefaultFilterId(pageId));
	}

	private String getKey(int pageId, int filterId)
	{
		// Formats "page_filter" with the app locale. Writing and looking up a tag both go through
		// this method, so the two always format the same way.
		return String.format(GApp.instance.getLocale(), "%d_%d", pageId,
				filterId);
	}

	private void setPage(int pageId)
	{
		// setDefault is true, so choosing a page from the menu, or going back home, always resets
		// that page's filter to its default rather than keeping the last choice.
		setContent(pageId, updateFilter(pageId, true));
	}

	private void setFilter(int filterId, String name)
	{
		// The caption changes first. The content then switches within the current page, and
		// currentPageId stays the same.
		updateFilterCaption(filterId, name);
		setContent(currentPageId, filterId);
	}

	private void setContent(int pageId, int filterId)
	{
		currentPageId = pageId;

		String key = getKey(pageId, filterId);

		Fragment fragment = null;
		boolean created = false;
		FragmentManager fm = getSupportFragmentManager();

		final List<Fragment> fragments = fm.getFragments();
		// Detached and removing fragments are skipped. Any live TwitterFragment is matched by type
		// for the tweets page, whatever its tag. Every other page is matched by its tag, ignoring
		// case.
		for (Fragment f : fragments)
		{
			if (f == null || f.isDetached() || f.isRemoving())
			{
				continue;
			}
			else if (f instanceof TwitterFragment && pageId == MenuAdapter.PAGE_TWEETS)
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

		// The old fragment is hidden, not removed, so it stays in the manager with its state and a
		// later setContent can show it again. New fragments are added under the key tag so the
		// lookup above can find them.
		FragmentTransaction tr = fm.beginTransaction();
		tr.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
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

		currentFragment = fragment;

		// refresh a reused fragment, otherwise track the page view
		if (!created && currentFragment instanceof DataDrivenFragment)
		{
			((DataDrivenFragment) currentFragment).show(true);
		}
		// A reused FixturesFragment or StatisticsFragment gets show() and is not tracked. In every
		// other case the page view is tracked. That includes newly created fragments and reused
		// DataDrivenFragments of other types, which get show(true) above and are tracked too.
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

	private int updateFilter(int pageId, boolean setDefault)
	{
		// The filter button becomes INVISIBLE, not GONE, when the page has no filter, so the
		// action bar layout does not shift. The popup's adapter is replaced even when the new one
		// is null.
		final ListPopupAdapter adapter = getFilterAdapter(pageId);

		btnFilter.setVisibility(adapter == null ? View.INVISIBLE
				: View.VISIBLE);

		filterPopup.setAdapter(adapter);

		// For a page without a filter adapter, the returned id stays the page's default filter id,
		// which is also used in the fragment key.
		int filterId = MenuAdapter.getDefaultFilterId(pageId);

		if (adapter == null)
		{
			// The tweets, partners and clubs pages have no filter adapter but still show a fixed
			// caption. They pass filter id 0 so the "MATCHES" label stays hidden. Every other page
			// without an adapter passes -1, which hides the caption.
			if (MenuAdapter.PAGE_TWEETS == pageId)
			{
				updateFilterCaption(0, getString(R.string.twitter_feeds));
			}
			else if (MenuAdapter.PAGE_PARTNERS == pageId)
			{
				updateFilterCaption(0, getString(R.string.partners));
			}
			else if (MenuAdapter.PAGE_CLUBS == pageId)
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
			// Every call in this class passes true, so the adapter is set back to the page's
			// default selection.
			if (setDefault)
			{
				adapter.setSelectedItem(MenuAdapter.getDefaultFilterId(pageId));
			}
			// selectedPageId must be set before updateFilterCaption below, because that method
			// reads it to decide on the "MATCHES" label.
			selectedPageId = pageId;
			// The id comes back from the adapter, so the caption, the returned id and the fragment
			// key all use the adapter's current selection.
			filterId = adapter.getSelectedItem();
			final String filterName = adapter.getItemName(filterId);
			updateFilterCaption(filterId, filterName);
		}

		return filterId;
	}

	/**
	 * Filter id -1 hides the whole caption. Ids 0 and 2, and the ladder, statistics and videos
	 * pages, show the filter name without the "MATCHES" label.
	 */
	private void updateFilterCaption(final int filterId, final String name)
	{
		// Example: filter id 5 on a page other than the ladder, statistics or videos page shows
		// "MATCHES" and the filter name. The same id 5 on the ladder page shows only the name, and
		// id -1 hides both views.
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
				if (selectedPageId == MenuAdapter.PAGE_LADDER
						|| selectedPageId == MenuAdapter.PAGE_STATISTICS
						|| selectedPageId == MenuAdapter.PAGE_VIDEOS)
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

		// The name view follows the same rule as the label above: hidden only for -1, and its text
		// is always replaced, even with an empty name.
		visible = (filterId == -1 ? View.GONE : View.VISIBLE);
		txtFilter.setVisibility(visible);
		txtFilter.setText(name);
	}

	private void goToMembership()
	{
		// Each go method opens the URL held in a string resource with an ACTION_VIEW intent.
		// goToPartners appends "partners" to the website URL.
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
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(R.string.go_website) + "partners")));
	}

	private ListPopupAdapter getMenuAdapter()
	{
		// A new MenuAdapter is built on each call. onCreate calls this once, so menuPopup keeps
		// that one adapter.
		MenuAdapter menuAdapter = new MenuAdapter(this);
		menuAdapter.setListener(new ListPopupAdapter.Listener()
		{
			@Override
			public boolean changedItem(int id, String name)
			{
				boolean result = false;
				// The popup is hidden and the arrows updated before the chosen action runs, so the
				// popup does not stay open over a new page or a browser launch.
				menuPopup.hide();
				updateActionBarArrowVisibility();
				// The membership, tickets, shop and partners items open a browser instead of
				// switching pages. result is true only when setPage ran.
				if (id == MenuAdapter.PAGE_MEMBERSHIP)
				{
					goToMembership();
				}
				else if (id == MenuAdapter.PAGE_TICKETS)
				{
					goToTickets();
				}
				else if (id == MenuAdapter.PAGE_SHOP)
				{
					goToShop();
				}
				else if (id == MenuAdapter.PAGE_PARTNERS)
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

	private ListPopupAdapter getFilterAdapter(int pageId)
	{
		// Builds the adapter lazily. Its listener closes the filter popup, switches content for
		// the chosen filter, updates the arrows after the popup is hidden, and always returns
		// true.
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

	private String getAdAlias(int pageId)
	{
		final boolean tablet = GApp.instance.isTablet();
		// Starts from the default alias for phone or tablet. A page-specific alias is used only
		// when the multi_ad_view flag is set, and pages not listed keep the default. Example: on a
		// tablet's news page with an empty news_ad_alias_tablet, the fallback below returns
		// default_ad_alias_tablet.
		int resourceId = tablet ? R.string.default_ad_alias_tablet
				: R.string.default_ad_alias;

		if (getResources().getBoolean(R.bool.multi_ad_view))
		{
			switch (pageId)
			{
			case MenuAdapter.PAGE_NEWS:
				resourceId = tablet ? R.string.news_ad_alias_tablet
						: R.string.news_ad_alias;
				break;
			case MenuAdapter.PAGE_STATISTICS:
				resourceId = tablet ? R.string.stats_ad_alias_tablet
						: R.string.stats_ad_alias;
				break;
			case MenuAdapter.PAGE_FIXTURES_LADDERS:
			case MenuAdapter.PAGE_FIXTURES_RESULTS:
				resourceId = tablet ? R.string.fixtures_ad_alias_tablet
						: R.string.fixtures_ad_alias;
				break;
			case MenuAdapter.PAGE_LADDER:
				resourceId = tablet ? R.string.ladder_ad_alias_tablet
						: R.string.ladder_ad_alias;
				break;
			case MenuAdapter.PAGE_VIDEOS:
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

	private String getAdMarvelSiteId(int pageId)
	{
		final boolean tablet = GApp.instance.isTablet();
		// Works like getAdAlias, with the multi_admarvel_view flag and site id resources, and also
		// covers the settings, partners, clubs and tweets pages. An empty page-specific id falls
		// back to the default site id for the device type.
		int resourceId = tablet ? R.string.default_site_id_tablet
				: R.string.default_site_id;

		if (getResources().getBoolean(R.bool.multi_admarvel_view))
		{
			switch (pageId)
			{
			case MenuAdapter.PAGE_NEWS:
				resourceId = tablet ? R.string.news_site_id_tablet
						: R.string.news_site_id;
				break;
			case MenuAdapter.PAGE_STATISTICS:
				resourceId = tablet ? R.string.stats_site_id_tablet
						: R.string.stats_site_id;
				break;
			case MenuAdapter.PAGE_FIXTURES_LADDERS:
			case MenuAdapter.PAGE_FIXTURES_RESULTS:
				resourceId = tablet ? R.string.fixtures_site_id_tablet
						: R.string.fixtures_site_id;
				break;
			case MenuAdapter.PAGE_SETTINGS:
				resourceId = tablet ? R.string.settings_site_id_tablet
						: R.string.settings_site_id;
				break;
			case MenuAdapter.PAGE_LADDER:
				resourceId = tablet ? R.string.ladder_site_id_tablet
						: R.string.ladder_site_id;
				break;
			case MenuAdapter.PAGE_PARTNERS:
				resourceId = tablet ? R.string.partners_site_id_tablet
						: R.string.partners_site_id;
				break;
			case MenuAdapter.PAGE_CLUBS:
				resourceId = tablet ? R.string.clubs_site_id_tablet
						: R.string.clubs_site_id;
				break;
			case MenuAdapter.PAGE_VIDEOS:
				resourceId = tablet ? R.string.videos_site_id_tablet
						: R.string.videos_site_id;
				break;
			case MenuAdapter.PAGE_TWEETS:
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
		// Uses the page's default filter, matching the key in getKey(pageId).
		return getFragment(pageId, MenuAdapter.getDefaultFilterId(pageId));
	}

	/**
	 * Any page id not listed gets a DummyFragment.
	 */
	private Fragment getFragment(int pageId, int filterId)
	{
		// The news, videos, fixtures and ladder pages build their fragment from the filter id. The
		// match centre, tweets, settings, partners and clubs pages ignore the filter id.
		Fragment fragment = new DummyFragment();

		switch (pageId)
		{
		case MenuAdapter.PAGE_NEWS:
			fragment = NewsFilterAdapter.getFragment(this, filterId);
			break;
		case MenuAdapter.PAGE_VIDEOS:
			fragment = VideoFilterAdapter.getFragment(this, filterId);
			break;
		case MenuAdapter.PAGE_MATCH_CENTRE:
			fragment = getMatchCentreFragment();
			break;
		case MenuAdapter.PAGE_FIXTURES_LADDERS:
			fragment = FixtureFilterAdapter.getFixtureLaddersFragment(this,
					filterId);
			break;
		case MenuAdapter.PAGE_STATISTICS:
			fragment = getStatisticsFragment(filterId);
			break;
		case MenuAdapter.PAGE_TEAM_DETAILS:
			fragment = getTeamDetailsFragment(filterId);
			break;
		case MenuAdapter.PAGE_TWEETS:
			fragment = new TwitterFragment();
			break;
		case MenuAdapter.PAGE_SETTINGS:
			fragment = new SettingsFragment();
			break;
		case MenuAdapter.PAGE_FIXTURES_RESULTS:
			fragment = FixtureFilterAdapter.getFixtureResultsFragment(this,
					filterId);
			break;
		case MenuAdapter.PAGE_LADDER:
			fragment = getLaddersFragment(filterId);
			break;
		case MenuAdapter.PAGE_PARTNERS:
			fragment = getPartnersFragment();
			break;
		case MenuAdapter.PAGE_CLUBS:
			fragment = getClubsFragment();
			break;
		}

		return fragment;
	}

	private Fragment getLaddersFragment(int filterId)
	{
		final LaddersFragment fragment = new LaddersFragment();
		// The filter id is mapped to a competition id, which GApp turns into a season id that is
		// passed on as a decimal string. Example: the PAGE_ALEAGUE filter gives 283, so the
		// fragment gets "" + getSeasonId(283). A filter not listed passes 0.
		int competitionID = 0;
		switch (filterId)
		{
		case FixtureFilterAdapter.PAGE_WORLD_QUALIFICATION:
			competitionID = 229;
			break;
		case FixtureFilterAdapter.PAGE_ALEAGUE:
			competitionID = 283;
			break;
		case FixtureFilterAdapter.PAGE_WLEAGUE:
			competitionID = 370;
			break;
		case FixtureFilterAdapter.PAGE_YLEAGUE:
			competitionID = 1080;
			break;
		case FixtureFilterAdapter.PAGE_AFC_CHAMPIONS_LEAGUE:
			competitionID = 251;
			break;
		case FixtureFilterAdapter.PAGE_CONFEDERATIONS_CUP:
			competitionID = 246;
			break;
		}
		fragment.setSeasonId("" + GApp.instance.getSeasonId(competitionID));
		return fragment;
	}

	private Fragment getMatchCentreFragment()
	{
		final boolean hal = GApp.instance.isHal();
		// Both variants show a pull list. Only the isHal() variant gets a season id, taken from
		// competition 283.
		FixturesListFragment fragment = hal ? new HalMatchCentreListFragment()
				: new MatchCentreListFragment();
		fragment.setListType(ListHolder.SHOW_PULL_LIST);
		if (hal)
		{
			fragment.setSeasonId("" + GApp.instance.getSeasonId(283));
		}
		return fragment;
	}

	private Fragment getClubsFragment()
	{
		ClubsFragment fragment = new ClubsFragment();
		fragment.setListType(ListHolder.SHOW_PULL_LIST);
		return fragment;
	}

	private Fragment getPartnersFragment()
	{
		PartnerListFragment fragment = new PartnerListFragment();
		fragment.setListType(ListHolder.SHOW_PULL_LIST);
		return fragment;
	}

	private Fragment getStatisticsFragment(int filterId)
	{
		final StatisticsFragment fragment = new StatisticsFragment();
		// The filter id is mapped to a competition id string. A filter not listed leaves the
		// competition id unset on the fragment.
		switch (filterId)
		{
		case StatisticsFilterAdapter.PAGE_WORLD_CUP:
			fragment.setCompetitionId("72");
			break;
		case StatisticsFilterAdapter.PAGE_ASIAN_CUP:
			fragment.setCompetitionId("250");
			break;
		case StatisticsFilterAdapter.PAGE_WORLD_QUALIFICATION:
			fragment.setCompetitionId("229");
			break;
		case StatisticsFilterAdapter.PAGE_FRIENDLIES:
			fragment.setCompetitionId("430");
			break;
		case StatisticsFilterAdapter.PAGE_ALEAGUE:
			fragment.setCompetitionId("283");
			break;
		case StatisticsFilterAdapter.PAGE_FFA_CUP:
			fragment.setCompetitionId("1377");
			break;
		case StatisticsFilterAdapter.PAGE_WLEAGUE:
			fragment.setCompetitionId("370");
			break;
		case StatisticsFilterAdapter.PAGE_YLEAGUE:
			fragment.setCompetitionId("1080");
			break;
		case StatisticsFilterAdapter.PAGE_CONFEDERATIONS_CUP:
			fragment.setCompetitionId("246");
			break;
		}
		return fragment;
	}

	private Fragment getTeamDetailsFragment(int filterId)
	{
		final TeamDetailsFragment fragment = new TeamDetailsFragment();
		// The concatenation binds only to the else branch: isSocceroos() builds use the fixed
		// season "8796", and other builds use getSeasonId(283) turned into a string. The team id
		// comes from a string resource.
		String seasonId = GApp.instance.isSocceroos() ? "8796" : ""
				+ GApp.instance.getSeasonId(283);
		fragment.setArguments(TeamDetailsFragment.createBundle(
				getString(R.string.gsm_team_id), seasonId));
		return fragment;
	}

	/**
	 * The partners and clubs pages and unknown ids are not tracked. The handlers for the fixtures
	 * and ladders and the statistics pages do nothing.
	 */
	private void track(final int pageId, final int filterId)
	{
		switch (pageId)
		{
		case MenuAdapter.PAGE_NEWS:
			trackNewsPage(filterId);
			break;
		case MenuAdapter.PAGE_VIDEOS:
			trackVideosPage(filterId);
			break;
		case MenuAdapter.PAGE_MATCH_CENTRE:
			trackMatchCentrePage(filterId);
			break;
		case MenuAdapter.PAGE_FIXTURES_LADDERS:
			trackFixturesLaddersPage(filterId);
			break;
		case MenuAdapter.PAGE_STATISTICS:
			trackStatisticsPage(filterId);
			break;
		case MenuAdapter.PAGE_TEAM_DETAILS:
			trackTeamDetailsPage(filterId);
			break;
		case MenuAdapter.PAGE_TWEETS:
			trackTweetsPage(filterId);
			break;
		case MenuAdapter.PAGE_SETTINGS:
			trackSettingsPage(filterId);
			break;
		case MenuAdapter.PAGE_FIXTURES_RESULTS:
			trackFixturesPage(filterId);
			break;
		case MenuAdapter.PAGE_LADDER:
			trackLaddersPage(filterId);
			break;
		}
	}

	private void trackNewsPage(int filterId)
	{

		TrackingHelper.trackPageEvent("news");

	}

	/**
	 * Only the Socceroos, World Cup and Asian Cup video filters send an event. The Socceroos
	 * filter passes a team id; the cup filters pass a competition id.
	 */
	private void trackVideosPage(int filterId)
	{
		switch (filterId)
		{
		case VideoFilterAdapter.PAGE_SOCCEROOS_VIDEO:
			TrackingHelper.trackPageEvent("videos",
					Constants.TEAM_ID_SOCCEROOS + "", null);
			break;
		case VideoFilterAdapter.PAGE_WORLD_CUP_VIDEO:
			TrackingHelper
					.trackPageEvent("videos", null, "72");
			break;
		case VideoFilterAdapter.PAGE_ASIAN_CUP_VIDEO:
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

	@Override
	public void onBackPressed()
	{
		// Back first closes the menu popup, then the filter popup, then returns to the home page.
		// Only on the home page with both popups closed does it fall through to the default back
		// action, which finishes the activity.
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
			// setPage resets the home page to its default filter. The menu selection is then moved
			// as well so the popup highlights the home page.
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

			// AdMarvel is initialized on every start with an empty publisher id map. Any exception
			// is logged and swallowed, so a failed ad setup does not stop the activity from
			// starting.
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
		// clear() runs after the superclass has finished destroying the activity.
		clear();
	}

	private void clear()
	{
		currentFragment = null;
		// Removes each cached adapter's listener so none can call back into this activity, then
		// drops the cache. Both popups are cleared after that.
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
