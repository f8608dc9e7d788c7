/*
 * A Jackson-mapped holder for the per-platform version entries; unknown JSON fields are ignored,
 * and either platform stays null when its key is absent.
 */
package com.norvilio.app.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The per-platform part of the version payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Version_Info {

    private Android android;

    private Ios ios;

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public Ios getIos() {
        return ios;
    }

    public void setIos(Ios ios) {
        this.ios = ios;
    }
}
