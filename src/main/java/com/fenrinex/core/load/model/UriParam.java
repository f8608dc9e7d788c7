/*
 * An immutable name and value pair for a URL query parameter, built only through createUriParam;
 * neither part is checked for null.
 */
package com.fenrinex.core.load.model;

public class UriParam {

    private final String name;
    private final String value;

    private UriParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static UriParam createUriParam(String name, String value) {
        return new UriParam(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
