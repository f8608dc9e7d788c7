/*
 * Holds the adapter's version string in a package-visible static field.
 */
package com.admarvel.android.admarvelgoogleplayadapter;

class GooglePlayAdapterVersion
{
	static String version = "2.7.0";
}
