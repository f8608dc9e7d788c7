/*
 * Drives the splash screen. In CHECK_DATA mode it loads competitions first; their completion
 * queues the remaining startup loads. Each completed command stores its result in GApp and may
 * queue a next page. Every completion goes through LoadState, and once that reports all done the
 * runner either shows a retry dialog or, after the splash has been visible for SPLASH_TIME_MAX_MS,
 * shows the splash ad or opens the root activity. canHandleCommandComplete ignores completions
 * after an error until a retry restarts the sequence with a fresh LoadState. RUN_ROOT_ACTIVITY
 * skips loading and opens the root activity directly.
 */
package com.norvilio.core;

import android.os.Handler;
import android.view.View;

import com.norvilio.R;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.activities.AcMainLarge;
import com.norvilio.app.activities.AcSplash;
import com.norvilio.app.activities.AcSplashLarge;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.LiveMatchArticlesList;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.load.model.LoadListener;
import com.fenrinex.core.load.model.LoadState;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.CompetitionList;
import com.fenrinex.core.opta.model.OptaTeamSquad;
import com.fenrinex.core.opta.model.OptaTeamSquadPlayer;

import java.util.Arrays;
import java.util.List;

public class AppRunner extends AppRunnerBase implements LoadListener {

	public static final int RUN_ROOT_ACTIVITY = 0;
	public static final int CHECK_DATA = 1; 

	private LoadState state = new LoadState();
	private int runMode;
	private long startTimeMillis;
	private boolean canHandleCommandComplete = true;
	
	public AppRunner(AcSplash activity) {
		super(activity);
		// The splash activity's manager reports each finished command to this runner through
		// loadCompleted.
		activity.getManager().setListener(this);
	}
	
	/**
	 * Only the splash activity of some app variants has this progress bar; elsewhere null makes
	 * showProgress do nothing.
	 */
	private View getProgressBar() {
		return !GApp.instance.isSocceroos() && !GApp.instance.isHal() && !GApp.instance.isAdelaide() && (activity instanceof AcSplash) 
				? activity.findViewById(R.id.progressBar) : null; 
	}
	
	@Override
	protected Class<?> getSplashClass() {
		return GApp.instance.isTablet() ? AcSplashLarge.class : AcSplash.class;
	}

	@Override
	protected Class<?> getRootClass() {
		return GApp.instance.isTablet() ? AcMainLarge.class : AcMain.class;
	}
	
	@Override
	public void run() {
		// A runMode other than these two constants does nothing.
		switch(runMode) {
		case RUN_ROOT_ACTIVITY: {
			runRootActivity();
			break;
		}
		case CHECK_DATA: {
			startTimeMillis = System.currentTimeMillis();
			startDownloading();		
			break;
		}
		default: break;
		}
	}

	public void run(int runMode) {
		this.runMode = runMode;
		run();
	}
	
	private void showProgress(boolean visible) {
		View pb = getProgressBar();
		if(pb != null) {
			pb.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void startDownloading() {
		showProgress(true);
		// A retry replaces the state, so commands from an earlier failed attempt do not count
		// toward completion.
		state = new LoadState();
		canHandleCommandComplete = true;
		loadInitData();
	}

	public void checkLoadingCompleted() {
		boolean completed = state.checkLoadingCompleted();
		if(completed) {
			if(state.needDisplayError()) {
				displayError(new RuntimeException(GApp.instance.getString(R.string.internet_connection_required)), new Runnable() {
					@Override
					public void run() {
						AppRunner.this.run(CHECK_DATA);
					}
				});
			} else {
				showProgress(false);
				long diff = (System.currentTimeMillis() - startTimeMillis); 
				// keep the splash screen shown for at least SPLASH_TIME_MAX_MS in total
				if((diff > SPLASH_TIME_MAX_MS || diff <= 0)) {
					runRootActivityWithAd();					
				} else {
					// Example: loading took 500 ms, so this waits |500 - 2000| = 1500 ms before
					// leaving the splash.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							runRootActivityWithAd();
						}
					}, Math.abs(diff - SPLASH_TIME_MAX_MS));
				}
			}
		}
	}
	
	private void runRootActivityWithAd() {
		// The cast assumes the runner was built with an AcSplash, which the constructor needs. After
		// clear() the activity is null and runRootActivity does nothing.
		AcSplash splash = (AcSplash)activity;
		if(splash != null && splash.isAdLoaded()) {
			splash.showAd();
		} else {
			runRootActivity();					
		}
	}
	
	@Override
	protected void displayError(Exception error, Runnable onRetry) {
		showProgress(false);
		// Set before the dialog shows, so completions arriving while it is up are ignored.
		canHandleCommandComplete = false;
		super.displayError(error, onRetry);
	}

	private void loadInitData() {
		// Only competitions load here; loadData runs from loadCompleted once the CompetitionList
		// arrives.
		state.addCommand(activity.getManager().loadCompetitions(null, true));
	}
	
	private void loadData() {
		if(!GApp.instance.isSocceroos()) {
			state.addCommand(activity.getManager().loadLiveMatchArticles(true), true);
			
			String aleague = "283";
			state.addCommand(activity.getManager().loadTickets(aleague, true), true);
			state.addCommand(activity.getManager().loadRadio(aleague, true), true);
			if(!GApp.instance.isHal()) {
				String ffaClub = "1377";
				state.addCommand(activity.getManager().loadTickets(ffaClub, true), true);
				state.addCommand(activity.getManager().loadRadio(ffaClub, true), true);
			}
		} else {
			state.addCommand(activity.getManager().loadRadio("229", true), true);
			state.addCommand(activity.getManager().loadTickets("229", true), true);
			state.addCommand(activity.getManager().loadRadio("246", true), true);
			state.addCommand(activity.getManager().loadTickets("246", true), true);
		}
		
		// Squads are fetched only when no stat players are cached: HAL fetches every team from
		// Constants, and other variants fetch just the team in the gsm_team_id resource.
		List<OptaTeamSquadPlayer> players = GApp.instance.getStatPlayers();
		if(players == null || players.isEmpty()) {
			List<String> teamIds = Arrays.asList(activity.getString(R.string.gsm_team_id));
			if(GApp.instance.isHal()) {
				teamIds = Constants.getTeamsIds();
			}
			for(String teamId : teamIds) {
				state.addCommand(activity.getManager().loadOptaTeamDetails(teamId, false), true);
			}
		}
		state.addCommand(activity.getManager().loadArticles(false), true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadCompleted(LoadCommand<?> cmd) {				
		if(canHandleCommandComplete) {
			// The live-match check tests the loadable before the ArticleList result check, so live
			// match results are never stored as tickets or radio.
			if(cmd.getResult() instanceof CompetitionList) {
				loadData();
			} else 	if(cmd.getLoadable() instanceof LiveMatchArticlesList) {
				ArticleList a = (ArticleList)cmd.getResult();
				if(a != null) {
					GApp.instance.addLiveMatches(a.getAllLiveMatches());	
				}
			} else if(cmd.getResult() instanceof OptaTeamSquad) {
				GApp.instance.clearStatPlayersCache();
			} else if(cmd.getResult() instanceof ArticleList) {
				ArticleList a = (ArticleList)cmd.getResult();
				if(!StringUtil.isNullOrEmpty(a.getCompetitionId())) {
					// Radio and tickets both return an ArticleList, so the loadable's toString
					// tells them apart; any loadable without "RadioList" is stored as tickets.
					if(cmd.getLoadable().toString().contains("RadioList")) {
						GApp.instance.addRadio(a.getCompetitionId(), a);
						// The next page is queued before checkLoadingCompleted, so the state
						// cannot report done while pages remain.
						if(a.isNextPageAvailable()) {
							state.addCommand(activity.getManager().loadNextRadio(a), true);
						}
					} else {
						GApp.instance.addTickets(a.getCompetitionId(), a);
						if(a.isNextPageAvailable()) {
							state.addCommand(activity.getManager().loadNextTickets(a), true);
						}
					}
				}
			}
			// Runs after every handled command, including commands whose result was null.
			checkLoadingCompleted();
		}
	}

	public void clear() {
		// With the activity null, later runRootActivity and displayError calls do nothing.
		activity = null;
		if(state != null) {
			state.clearCommands();			
		}
	}
	
}
