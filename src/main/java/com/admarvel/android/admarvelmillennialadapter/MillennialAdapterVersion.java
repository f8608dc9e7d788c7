/*
 * Holds the adapter's version string in a package-level static field.
 */
package com.admarvel.android.admarvelmillennialadapter;

public class MillennialAdapterVersion {

	static String version = "2.7.0";
}
