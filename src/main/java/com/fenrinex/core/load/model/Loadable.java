package com.fenrinex.core.load.model;

import com.octo.android.robospice.request.SpiceRequest;

/**
 * Something the AppManager can load: it names its request, its cache key and how long a cached
 * copy stays fresh. update is called on the freshly parsed result with the requesting loadable.
 */
public abstract class Loadable {

    protected boolean reload;

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public boolean isReload() {
        return reload;
    }

    public abstract SpiceRequest<? extends Loadable> getRequest();

    public abstract String getCacheKey();

    public abstract long getCacheExpiryDuration();

    /**
     * Does nothing by default. AppManager calls it on the parsed result, passing the loadable that
     * asked, before the command stores the result.
     */
    public void update(Loadable loadable) {
    }
}
