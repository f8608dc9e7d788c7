/*
 * Paged list of articles parsed from an XML feed and loaded through ArticlesXmlRequest. Its
 * helpers read tickets, radio streams and live match text out of the articles and their links.
 * update merges a freshly loaded page into this list: it takes the page's ids and paging values,
 * drops any current article with a matching guid, and appends the page's articles. The lookup
 * methods scan the current results in order and return an empty list or empty string when they
 * find nothing.
 */
package com.norvilio.app.model;

import android.util.Pair;

import com.norvilio.app.requests.ArticlesXmlRequest;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.load.model.PagedList;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ArticleList extends PagedList<Article> {
    public static final String ARTICLES_CACHE_KEY = "articles_%d_xml";


    /**
     * Every constructor sets this page size before any page is requested.
     */
    private static int FIRST_PAGE_SIZE = 20;

    @ElementList(entry = "item", inline = true, required = false)
    private List<Article> items;

    private String competitionId;

    private String matchId;

    public ArticleList() {
        setPageSize(FIRST_PAGE_SIZE);
        items = new ArrayList<Article>();
    }

    public ArticleList(String competitionId) {
        // A missing match id is stored as an empty string rather than null.
        this(competitionId, "");
    }

    public ArticleList(String competitionId, String matchId) {
        this();

        setCompetitionId(competitionId);
        setMatchId(matchId);
    }

    @Override
    public List<Article> getResults() {
        return items;
    }

    public Article getFirstArticle() {
        return !isEmpty() ? getResults().get(0) : null;
    }

    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new ArticlesXmlRequest(page, pageSize);
    }

    @Override
    public String getCacheKey() {
        // Only the page number goes into the key, so lists for different competitions or matches
        // share cached pages.
        return String.format(ARTICLES_CACHE_KEY, page);
    }

    @Override
    public long getCacheExpiryDuration() {
        // A reload keeps cached data for one second; otherwise data is kept for fifteen minutes.
        return reload ? 1000 : 15 * 60 * 1000;
    }

    @Override
    public void update(Loadable loadable) {
        // Other Loadable types are ignored.
        if (!(loadable instanceof ArticleList)) return;

        ArticleList articleList = (ArticleList) loadable;

        setCompetitionId(articleList.getCompetitionId());
        setMatchId(articleList.getMatchId());

        // Removes from this list any article whose guid matches one in the incoming page, so the
        // incoming copy takes its place when appended below.
        clearDuplicates(articleList.getResults(), getResults());

        setPageSize(articleList.getPageSize());
        setPage(articleList.getPage());
        setNextPageAvailable(getCount() == getPageSize());
        items.addAll(articleList.getResults());
    }

    /**
     * matchId must not be null. Returns the external url of the first article holding a link with
     * that id, ignoring case, or an empty string if none does.
     */
    public String getTicketUrl(String matchId) {
        if (!isEmpty()) {
            for (Article art : getResults()) {
                if (art.getLinks() != null && !art.getLinks().isEmpty()) {
                    for (ArticleLink link : art.getLinks()) {
                        if (matchId.equalsIgnoreCase(link.getId())) {
                            return art.getExternalUrl();
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Each match link yields one pair of match id and the article's external url, so an article
     * with several match links gives several pairs.
     */
    public List<Pair<String, String>> getAllTickets() {
        List<Pair<String, String>> items = new ArrayList<Pair<String, String>>();

        if (!isEmpty()) {
            for (Article art : getResults()) {
                if (art.getLinks() != null && !art.getLinks().isEmpty()) {
                    for (ArticleLink link : art.getLinks()) {
                        if (link.isMatchLink()) {
                            items.add(new Pair<String, String>(link.getId(), art.getExternalUrl()));
                        }
                    }
                }
            }
        }

        return items;
    }

    public List<Pair<String, Radio>> getAllRadio() {
        List<Pair<String, Radio>> items = new ArrayList<Pair<String, Radio>>();
        if (!isEmpty()) {
            for (Article art : getResults()) {
                if (art.getRadios() != null && !art.getRadios().isEmpty()) {
                    // When an article has more than one match link, the last one is used.
                    String matchId = null;
                    if (art.getLinks() != null && !art.getLinks().isEmpty()) {
                        for (ArticleLink link : art.getLinks()) {
                            if (link.isMatchLink()) {
                               matchId = link.getId();
                            }
                        }
                    }
                    if (matchId != null) {
                        for (Radio radio : art.getRadios()) {
                            // A single radio is keyed abc plus the match id when its source is
                            // abc, and fn plus the match id otherwise. With two radios the first
                            // is keyed abc and the second fn; other counts add nothing.
                            if(art.getRadios().size() == 1) {
                                if(radio.getSource().equalsIgnoreCase("abc")){
                                    items.add(new Pair<String, Radio>("abc"+matchId, art.getRadios().get(0)));
                                }else{
                                    items.add(new Pair<String, Radio>("fn"+matchId, art.getRadios().get(0)));
                                }
                            }else if( art.getRadios().size() == 2){
                                items.add(new Pair<String, Radio>("abc"+matchId, art.getRadios().get(0)));
                                items.add(new Pair<String, Radio>("fn"+matchId, art.getRadios().get(1)));
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    public List<Pair<String, String>> getAllLiveMatches() {
        List<Pair<String, String>> items = new ArrayList<Pair<String, String>>();
        if (!isEmpty()) {
            for (Article art : getResults()) {
                // Pairs each article's description with its title, in result order.
                items.add(new Pair<String, String>(art.getDescription(), art.getTitle()));
            }
        }
        return items;
    }

    /**
     * Drops the articles flagged isToIgnore by their category. They are collected first so the
     * list is not changed during iteration.
     */
    public void cleanVideosFromArticles() {
        if (!isEmpty()) {
            List<Article> articlesToRemove = new ArrayList<Article>();

            for (Article art : getResults()) {
                if(art.isToIgnore()) {
                    articlesToRemove.add(art);
                }
            }

            for (Article article : articlesToRemove) {
                getResults().remove(article);
            }
        }
    }

    private void clearDuplicates(List<Article> oldItems, List<Article> newItems) {
        List<Article> duplicates = new ArrayList<Article>();
        // Articles with a missing or empty guid never compare equal, so they are never treated as
        // duplicates; other articles match by guid, ignoring case.
        Set<Article> articleSet = new TreeSet<Article>(new Comparator<Article>() {
            @Override
            public int compare(Article v1, Article v2) {
                return (StringUtil.isNullOrEmpty(v1.getId()) || StringUtil.isNullOrEmpty(v2.getId())) ?
                        -1 : v1.getId().compareToIgnoreCase(v2.getId());
            }
        });
        // The set is seeded with the first list, so add returns false for an item in the second
        // list that has the same guid.
        articleSet.addAll(oldItems);

        for (Article item : newItems)
            if (!articleSet.add(item)) duplicates.add(item);

        for (Article le : duplicates)
            newItems.remove(le);
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
