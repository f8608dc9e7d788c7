package com.fenrinex.core.load.model;

import com.octo.android.robospice.exception.NoNetworkException;

import java.io.IOException;

import org.springframework.web.client.ResourceAccessException;

/**
 * The handle of one load: the requesting loadable, then its result or its error once it has ended.
 */
public class LoadCommand<T extends Loadable> {

    private final T loadable;
    private Loadable result;
    private Exception exception;
    private String error;
    private boolean completed;

    public LoadCommand(T loadable) {
        this.loadable = loadable;
    }

    public T getLoadable() {
        return loadable;
    }

    public Loadable getResult() {
        return result;
    }

    public void setResult(Loadable result) {
        this.result = result;
        // A command counts as completed even when the result is null.
        completed = true;
    }

    /**
     * Marks the command failed; message is the text shown for a network error.
     */
    public void setError(Exception exception, String message) {
        this.exception = exception;
        this.error = message;
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isError() {
        // Only the exception decides this, so setError with a null exception completes the command
        // without marking it failed.
        return exception != null;
    }

    /**
     * True when the failure came from the connection: no network, or an I/O failure anywhere in
     * the cause chain. A feed that answers with an error status or bad XML is not one.
     */
    public boolean isNetworkError() {
        // The whole cause chain is walked because AppManager passes the failure wrapped in a
        // SpiceException.
        for (Throwable t = exception; t != null; t = t.getCause()) {
            if (t instanceof NoNetworkException || t instanceof IOException || t instanceof ResourceAccessException) {
                return true;
            }
        }
        return false;
    }

    public String getError() {
        return error;
    }
}
