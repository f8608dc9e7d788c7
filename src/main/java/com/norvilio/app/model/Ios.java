/*
 * Plain holder for three strings about a platform release: the current version, the minimum
 * version and a store URL, each with a getter and setter and no checks.
 */
package com.norvilio.app.model;

public class Ios {

    private String current_version;

    private String minimum_version;

    private String store_url;

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getMinimum_version() {
        return minimum_version;
    }

    public void setMinimum_version(String minimum_version) {
        this.minimum_version = minimum_version;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

}
