/*
 * Parses a dotted numeric version string such as "2.10.3" into an int array and orders versions
 * part by part. Missing trailing parts count as zero, so "1.0" and "1" compare as equal, are
 * equal, and share a hash code. Null versions sort before any non-null version.
 */
package com.norvilio.core;

import android.text.TextUtils;

import java.util.Arrays;

public class Version implements Comparable<Version> {

    private int[] parts;

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Accepts only digit groups joined by single dots, so "", "1.", ".1" and "1..2" are all
        // rejected; a group too large for an int makes parseInt throw NumberFormatException.
        if (!version.matches("^[0-9]+(\\.[0-9]+)*$"))
            throw new IllegalArgumentException("Invalid version format");
        String[] parts = version.split("\\.");
        this.parts = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            this.parts[i] = Integer.parseInt(parts[i]);
    }

    @Override
    public String toString() {
        // Rebuilds the string from the parsed ints, so leading zeros are lost: "01.2" prints as
        // "1.2".
        String[] strParts = new String[this.parts.length];
        for (int i = 0; i < strParts.length; i++)
            strParts[i] = String.valueOf(this.parts[i]);
        return TextUtils.join(".", strParts);
    }

    public static int compare(Version v1, Version v2) {
        int result = 0;
        if (v1 != v2) {
            if (v1 == null)
                result = -1;
            else if (v2 == null)
                result = 1;
            else {
                int parts1, parts2;
                int itemsCount = Math.max(v1.parts.length, v2.parts.length);
                for (int index = 0; index < itemsCount; index++) {
                    if (index < v1.parts.length)
                        parts1 = v1.parts[index];
                    else
                        parts1 = 0;

                    if (index < v2.parts.length)
                        parts2 = v2.parts[index];
                    else
                        parts2 = 0;
                    if (parts1 < parts2)
                        return -1;
                    if (parts1 > parts2)
                        return 1;
                }
            }
        }
        return result;
    }

    @Override
    public int compareTo(Version another) {
        return compare(this, another);
    }

    /**
     * Two nulls are equal, exactly one null is unequal, and otherwise equality is compare()
     * returning 0.
     */
    public static boolean equals(Version v1, Version v2) {
        boolean result = true;
        if(v1!= v2)
        {
            if (v1 == null)
                result = false;
            else
                if (v2 == null)
                    result = false;
                else
                    if (compare(v1, v2) != 0)
                        result = false;
        }
        return result;
    }

    /**
     * Equality follows compare(), so "1.0" equals "1"; hashCode skips trailing zero parts to match.
     */
    @Override
    public boolean equals(Object o) {
        return ((o instanceof Version) && equals(this, (Version)o));
    }

    @Override
    public int hashCode() {
        int length = parts.length;
        while (length > 0 && parts[length - 1] == 0)
            length--;
        return Arrays.hashCode(Arrays.copyOf(parts, length));
    }
}
