/*
 * Holds the app store update data for Android: the store link, the current version and the minimum
 * version. They are read and written through plain getters and setters, and the versions are kept
 * as strings.
 */
package com.norvilio.app.model;

public class Android {

    private String store_url;

    private String current_version;

    private String minimum_version;

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(final String current_version) {
        this.current_version = current_version;
    }

    public String getMinimum_version() {
        return minimum_version;
    }

    public void setMinimum_version(final String minimum_version) {
        this.minimum_version = minimum_version;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(final String store_url) {
        this.store_url = store_url;
    }

}
