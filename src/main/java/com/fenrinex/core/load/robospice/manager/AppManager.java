/*
 * Wraps a SpiceManager bound to XmlSpiceService. start and stop tie it to the context. loadXml
 * returns a command at once and hands the loadable's request, cache key and expiry to the manager.
 * On success the parsed result is updated with the requesting loadable and stored; on failure the
 * exception and a display message are stored. Either way, the optional listener hears of it
 * afterwards.
 */
package com.fenrinex.core.load.robospice.manager;

import android.content.Context;

import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.load.model.LoadListener;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.load.robospice.service.XmlSpiceService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.concurrent.Future;

/**
 * Runs loadables through the XML spice service and reports each finished command to the listener,
 * after the command holds its result or error.
 */
public class AppManager {

    protected SpiceManager xmlSpiceManager = new SpiceManager(XmlSpiceService.class);
    private final Context context;
    private LoadListener listener;

    public AppManager(Context context) {
        this.context = context;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Starting only when not yet started lets start be called repeatedly without starting the
        // manager twice.
        if (!xmlSpiceManager.isStarted()) {
            xmlSpiceManager.start(context);
        }
    }

    public void stop() {
        if (xmlSpiceManager.isStarted()) {
            // The isStarted guard makes a repeated stop do nothing.
            xmlSpiceManager.shouldStop();
        }
    }

    public <T extends Loadable> LoadCommand<T> loadXml(T loadable) {
        LoadCommand<T> cmd = new LoadCommand<T>(loadable);
        // The command is returned before the request ends; it stays incomplete, with no result or
        // error, until a callback below fills it.
        run(loadable.getRequest(), cmd);
        return cmd;
    }

    private <R extends Loadable> void run(SpiceRequest<R> request, final LoadCommand<?> cmd) {
        final Loadable loadable = cmd.getLoadable();
        // The loadable supplies the cache key and how long a cached copy counts as fresh, which
        // the manager uses to serve or store the result.
        xmlSpiceManager.execute(request, loadable.getCacheKey(), loadable.getCacheExpiryDuration(), new RequestListener<R>() {
            @Override
            public void onRequestSuccess(R result) {
                // A null result skips update but is still stored, so the command completes with
                // getResult null and isError false.
                if (result != null) {
                    result.update(loadable);
                }
                // setResult marks the command completed before the listener sees it, so
                // checkLoadingCompleted-style checks in the listener already count it.
                cmd.setResult(result);
                notifyListener(cmd);
            }

            @Override
            public void onRequestFailure(SpiceException e) {
                // The SpiceException itself is stored, so isNetworkError can walk its cause chain.
                cmd.setError(e, getErrorMessage(e));
                notifyListener(cmd);
            }
        });
    }

    private void notifyListener(LoadCommand<?> cmd) {
        // With no listener, the finished command can only be seen through its own getters.
        if (listener != null) {
            listener.loadCompleted(cmd);
        }
    }

    private String getErrorMessage(Exception e) {
        // The message resource is looked up by name at run time; id 0 means there is no context or
        // no such string in the app's package.
        int id = context == null ? 0 : context.getResources().getIdentifier("internet_connection_required", "string", context.getPackageName());
        // Without that string resource, the text shown is the exception's own message, which may
        // be null.
        return id != 0 ? context.getString(id) : e.getMessage();
    }

    /**
     * Both removal helpers return the manager's Future, so a caller can wait until the cached
     * entry is gone.
     */
    protected <T> Future<?> removeXmlDataFromCache(Class<T> clazz, Object cacheKey) {
        return xmlSpiceManager.removeDataFromCache(clazz, cacheKey);
    }

    protected <T> Future<?> removeXmlDataFromCache(Class<T> clazz) {
        return xmlSpiceManager.removeDataFromCache(clazz);
    }
}
