/*
 * Builds one request object per kind of remote content (live events, articles, partners, tickets,
 * radio, videos, fixtures, match details and comments, statistics, squads), copies the caller's
 * reload flag onto it, and passes it to the inherited loadXml, which returns a LoadCommand for the
 * caller to follow. The "next" methods take a list that was already loaded, advance its page and
 * send it again, so paging depends on reusing the earlier object. The cache methods skip the
 * network: they read or remove stored results through xmlSpiceManager and removeXmlDataFromCache,
 * using the same cache keys the request objects produce.
 */
package com.norvilio.app.manager;

import android.content.Context;

import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.FullArticle;
import com.norvilio.app.model.LiveEventList;
import com.norvilio.app.model.LiveMatchArticlesList;
import com.norvilio.app.model.MatchArticle;
import com.norvilio.app.model.PartnerList;
import com.norvilio.app.model.RadioList;
import com.norvilio.app.model.TicketList;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.GApp;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.load.robospice.manager.AppManager;
import com.fenrinex.core.opta.model.CompetitionList;
import com.fenrinex.core.opta.model.FixtureMatchesList;
import com.fenrinex.core.opta.model.LeagueTable;
import com.fenrinex.core.opta.model.LiveMatchesList;
import com.fenrinex.core.opta.model.MatchDetail;
import com.fenrinex.core.opta.model.MatchDetailComments;
import com.fenrinex.core.opta.model.MatchDetailStatistics;
import com.fenrinex.core.opta.model.OptaMatchComments;
import com.fenrinex.core.opta.model.OptaTeamSquad;
import com.fenrinex.core.opta.model.PlayerStatisticsList;
import com.fenrinex.core.opta.model.TeamFixtureMatchesList;
import com.fenrinex.core.opta.model.TeamSquadList;
import com.fenrinex.core.opta.model.TeamStatisticsList;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;

import java.util.concurrent.Future;

public class FfaManager extends AppManager {

    public FfaManager(Context context) {
        super(context);
    }

    /**
     * No reload flag is set, so this request runs with whatever default a new LiveEventList
     * carries.
     */
    public LoadCommand<LiveEventList> loadLiveEvents() {
        return this.<LiveEventList> loadXml(new LiveEventList());
    }

    /**
     * Reads only the copy stored under the fixed LiveEventList.CACHE_KEY and makes no request; the
     * Future yields that cached list.
     */
    public Future<LiveEventList> loadLiveEventsFromCache() throws CacheLoadingException {
        return xmlSpiceManager.getDataFromCache(LiveEventList.class, LiveEventList.CACHE_KEY);
    }

    /**
     * Removes only the entry stored under LiveEventList.CACHE_KEY; other LiveEventList entries are
     * left in place.
     */
    public Future clearLiveEventsCache() {
        return removeXmlDataFromCache(LiveEventList.class, LiveEventList.CACHE_KEY);
    }

    /**
     * Removes the match's live and non-live entries, which MatchDetail keys apart.
     */
    public Future clearMatchDetailCache(String matchId) {
        // Only the Future of the second removal is returned, so waiting on it does not wait for
        // the live entry's removal.
        removeXmlDataFromCache(MatchDetail.class, new MatchDetail(matchId, true).getCacheKey());
        return removeXmlDataFromCache(MatchDetail.class, new MatchDetail(matchId, false).getCacheKey());
    }

    public LoadCommand<CompetitionList> loadCompetitions(String teamId, boolean reload) {
        CompetitionList loadable = new CompetitionList(teamId);
        loadable.setReload(reload);
        return this.<CompetitionList> loadXml(loadable);
    }

    /**
     * The request is a PartnerList but the command is typed as ArticleList, so callers read
     * partners through the ArticleList type; the live-match, ticket and radio loaders below follow
     * the same pattern.
     */
    public LoadCommand<ArticleList> loadPartners(boolean reload) {
        PartnerList loadable = new PartnerList();
        loadable.setReload(reload);
        return this.<ArticleList> loadXml(loadable);
    }

    public LoadCommand<ArticleList> loadArticles(boolean reload) {
        ArticleList loadable = new ArticleList();
        loadable.setReload(reload);
        return this.<ArticleList> loadXml(loadable);
    }

    /**
     * increasePage changes the caller's own object, so calling this twice with the same list
     * advances two pages; its reload flag keeps whatever value it already had.
     */
    public LoadCommand<ArticleList> loadNextArticles(ArticleList loadable) {
        loadable.increasePage();
        return this.<ArticleList> loadXml(loadable);
    }

    public LoadCommand<FullArticle> loadFullArticle(String id, String url, boolean reload) {
        FullArticle loadable = new FullArticle(id, url);
        loadable.setReload(reload);
        return this.<FullArticle> loadXml(loadable);
    }

    /**
     * isReport goes into the MatchArticle, so the preview and the report of one match are separate
     * requests.
     */
    public LoadCommand<MatchArticle> loadMatchArticle(String competitionId, String matchId, boolean isReport, boolean reload) {
        MatchArticle loadable = new MatchArticle(competitionId, matchId, isReport);
        loadable.setReload(reload);
        return this.<MatchArticle> loadXml(loadable);
    }

    public LoadCommand<ArticleList> loadLiveMatchArticles(boolean reload) {
        LiveMatchArticlesList loadable = new LiveMatchArticlesList();
        loadable.setReload(reload);
        return this.<ArticleList> loadXml(loadable);
    }

    public LoadCommand<ArticleList> loadTickets(String siteId, boolean reload) {
        TicketList loadable = new TicketList(siteId);
        loadable.setReload(reload);
        return this.<ArticleList> loadXml(loadable);
    }

    public LoadCommand<ArticleList> loadRadio(String siteId, boolean reload) {
        RadioList loadable = new RadioList(siteId);
        loadable.setReload(reload);
        return this.<ArticleList> loadXml(loadable);
    }

    /**
     * loadTickets hands back its result typed as ArticleList, so createFromArticleList rebuilds a
     * TicketList from it before the page is advanced.
     */
    public LoadCommand<ArticleList> loadNextTickets(ArticleList oldArticles) {
        TicketList loadable = TicketList.createFromArticleList(oldArticles);
        loadable.increasePage();
        return this.<ArticleList> loadXml(loadable);
    }

    /**
     * Same as loadNextTickets, but the previous radio result is rebuilt as a RadioList before its
     * page is advanced.
     */
    public LoadCommand<ArticleList> loadNextRadio(ArticleList oldArticles) {
        RadioList loadable = RadioList.createFromArticleList(oldArticles);
        loadable.increasePage();
        return this.<ArticleList> loadXml(loadable);
    }

    /**
     * Scopes the video list to a match as well as a team; the overload below takes the team only.
     */
    public LoadCommand<VideoList> loadVideos(String matchId, String teamId, boolean reload) {
        VideoList loadable = new VideoList(matchId, teamId);
        loadable.setReload(reload);
        return this.<VideoList> loadXml(loadable);
    }

    public LoadCommand<VideoList> loadVideos(String teamId, boolean reload) {
        VideoList loadable = new VideoList(teamId);
        loadable.setReload(reload);
        return this.<VideoList> loadXml(loadable);
    }

    public LoadCommand<VideoList> loadNextVideos(VideoList loadable) {
        loadable.increasePage();
        return this.<VideoList> loadXml(loadable);
    }

    /**
     * The key comes from a VideoList built with no match or team, so this finds only the entry
     * stored under that key.
     */
    public Future<VideoList> loadVideosFromCache() throws CacheLoadingException {
        return xmlSpiceManager.getDataFromCache(VideoList.class, new VideoList().getCacheKey());
    }

    /**
     * Only the class is passed, with no key, unlike the keyed removals of live events and match
     * details above.
     */
    public Future clearVideosCache() {
        return removeXmlDataFromCache(VideoList.class);
    }

    /**
     * Shorthand for the four-argument overload with reload set to false; the same pattern is used
     * for fixtures, match comments, statistics and the league table.
     */
    public LoadCommand<TeamFixtureMatchesList> loadTeamFixtureMatches(String teamId, long dateFrom, long dateTo) {
        return loadTeamFixtureMatches(teamId, dateFrom, dateTo, false);
    }

    public LoadCommand<TeamFixtureMatchesList> loadTeamFixtureMatches(String teamId, long dateFrom, long dateTo, boolean reload) {
        TeamFixtureMatchesList loadable = new TeamFixtureMatchesList(teamId, dateFrom, dateTo);
        loadable.setReload(reload);
        return this.<TeamFixtureMatchesList> loadXml(loadable);
    }

    public LoadCommand<FixtureMatchesList> loadFixtureMatches(String competitionId) {
        return loadFixtureMatches(competitionId, false);
    }

    public LoadCommand<FixtureMatchesList> loadFixtureMatches(String competitionId, boolean reload) {
        // The team id comes from the global GApp instance, not from the caller, so fixtures always
        // relate to the app's configured team.
        FixtureMatchesList loadable = new FixtureMatchesList(competitionId, GApp.instance.getTeamId());
        loadable.setReload(reload);
        return this.<FixtureMatchesList> loadXml(loadable);
    }

    public LoadCommand<LiveMatchesList> loadLiveMatches(String competitionId, boolean reload) {
        LiveMatchesList loadable = new LiveMatchesList(competitionId, GApp.instance.getTeamId());
        loadable.setReload(reload);
        return this.<LiveMatchesList> loadXml(loadable);
    }

    /**
     * live selects which of the two MatchDetail entries is used, the same pair that
     * clearMatchDetailCache removes.
     */
    public LoadCommand<MatchDetail> loadMatchDetail(String matchId, boolean live, boolean reload) {
        MatchDetail loadable = new MatchDetail(matchId, live);
        loadable.setReload(reload);
        return this.<MatchDetail> loadXml(loadable);
    }

    public LoadCommand<MatchDetailComments> loadMatchComments(String fixtureId) {
        return loadMatchComments(fixtureId, false);
    }

    public LoadCommand<MatchDetailComments> loadMatchComments(String fixtureId, boolean reload) {
        MatchDetailComments loadable = new MatchDetailComments(fixtureId);
        loadable.setReload(reload);
        return this.<MatchDetailComments> loadXml(loadable);
    }

    /**
     * Opta commentary is its own request type, keyed by fixture id like loadMatchComments.
     */
    public LoadCommand<OptaMatchComments> loadOptaMatchComments(String fixtureId, boolean reload) {
        OptaMatchComments loadable = new OptaMatchComments(fixtureId);
        loadable.setReload(reload);
        return this.<OptaMatchComments> loadXml(loadable);
    }

    public LoadCommand<MatchDetailStatistics> loadMatchStatistics(String fixtureId) {
        return loadMatchStatistics(fixtureId, false);
    }

    public LoadCommand<MatchDetailStatistics> loadMatchStatistics(String fixtureId, boolean reload) {
        MatchDetailStatistics loadable = new MatchDetailStatistics(fixtureId);
        loadable.setReload(reload);
        return this.<MatchDetailStatistics> loadXml(loadable);
    }

    public LoadCommand<LeagueTable> loadLeagueTable(String competitionId) {
        return loadLeagueTable(competitionId, false);
    }

    public LoadCommand<LeagueTable> loadLeagueTable(String competitionId, boolean reload) {
    	LeagueTable loadable = new LeagueTable(competitionId);
        loadable.setReload(reload);
        return this.<LeagueTable> loadXml(loadable);
    }

    /**
     * type is handed to PlayerStatisticsList unchanged.
     */
    public LoadCommand<PlayerStatisticsList> loadIndividualStatistics(String competitionId, String teamId, String type, boolean reload) {
        PlayerStatisticsList loadable = new PlayerStatisticsList(competitionId, teamId, type);
        loadable.setReload(reload);
        return this.<PlayerStatisticsList> loadXml(loadable);
    }

    public LoadCommand<TeamStatisticsList> loadTeamStatistics(String competitionId, String teamId, boolean reload) {
        TeamStatisticsList loadable = new TeamStatisticsList(competitionId, teamId);
        loadable.setReload(reload);
        return this.<TeamStatisticsList> loadXml(loadable);
    }

    /**
     * Needs a season as well as a team, unlike loadOptaTeamDetails.
     */
    public LoadCommand<TeamSquadList> loadTeamDetails(String seasonId, String teamId, boolean reload) {
        TeamSquadList loadable = new TeamSquadList(seasonId, teamId);
        loadable.setReload(reload);
        return this.<TeamSquadList> loadXml(loadable);
    }

    /**
     * Unlike loadTeamDetails, this squad request takes no season and is keyed by team only.
     */
    public LoadCommand<OptaTeamSquad> loadOptaTeamDetails(String teamId, boolean reload) {
        OptaTeamSquad loadable = new OptaTeamSquad(teamId);
        loadable.setReload(reload);
        return this.<OptaTeamSquad> loadXml(loadable);
    }
}
