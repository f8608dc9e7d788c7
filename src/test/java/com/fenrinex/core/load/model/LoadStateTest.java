/*
 * Checks how a load state decides that loading has ended and whether an error should be shown, and
 * which failures a load command counts as network errors.
 */
package com.fenrinex.core.load.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrinex.core.opta.model.CompetitionList;
import com.norvilio.app.model.ArticleList;
import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.http.HttpStatus;

@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {

    @Test
    public void loadingCompletesWhenEveryCommandHasEndedAndOnlyRequiredErrorsCount() {
        LoadState state = new LoadState();
        LoadCommand<CompetitionList> competitions = new LoadCommand<CompetitionList>(new CompetitionList());
        LoadCommand<ArticleList> articles = new LoadCommand<ArticleList>(new ArticleList());
        state.addCommand(competitions);
        // Added with true, the articles command's error is expected not to count toward the shown
        // error, unlike the competitions command added without the flag.
        state.addCommand(articles, true);
        assertFalse(state.checkLoadingCompleted());

        // An error ends the articles command, but competitions has no result yet, so loading is
        // still not complete.
        articles.setError(new NetworkException("down"), "offline");
        assertFalse(state.checkLoadingCompleted());
        competitions.setResult(new CompetitionList());
        assertTrue(state.checkLoadingCompleted());
        assertFalse("an optional command's error is not shown", state.needDisplayError());

        // With one command added without the flag, its error both completes loading and asks for
        // the error to be shown, and clearing the commands drops that.
        LoadState retry = new LoadState();
        LoadCommand<CompetitionList> failed = new LoadCommand<CompetitionList>(new CompetitionList());
        retry.addCommand(failed);
        failed.setError(new NetworkException("down"), "offline");
        assertTrue(retry.checkLoadingCompleted());
        assertTrue(retry.needDisplayError());
        retry.clearCommands();
        assertFalse(retry.needDisplayError());
    }

    @Test
    public void onlyConnectionFailuresAreNetworkErrors() {
        LoadCommand<ArticleList> cmd = new LoadCommand<ArticleList>(new ArticleList());
        cmd.setError(new NoNetworkException(), "offline");
        assertTrue(cmd.isNetworkError());
        assertEquals("offline", cmd.getError());

        cmd = new LoadCommand<ArticleList>(new ArticleList());
        // A connection failure wrapped in a network exception still counts as a network error.
        cmd.setError(new NetworkException("wrapped", new IOException("reset")), "offline");
        assertTrue(cmd.isNetworkError());

        cmd = new LoadCommand<ArticleList>(new ArticleList());
        // An HTTP 404 cause makes the command an error without making it a network error.
        cmd.setError(new NetworkException("wrapped", new HttpClientErrorException(HttpStatus.NOT_FOUND)), "offline");
        assertTrue(cmd.isError());
        assertFalse(cmd.isNetworkError());
    }
}
