/*
 * Tablet subclass picked by AcSettings.create; it adds no behavior.
 */
package com.norvilio.app.activities;

public final class AcSettingsLarge extends AcSettings {}
