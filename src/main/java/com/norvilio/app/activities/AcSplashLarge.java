/*
 * Tablet subclass that AcStart launches; it inherits all splash behavior.
 */
package com.norvilio.app.activities;

public class AcSplashLarge extends AcSplash {}
