/* Stand-in for Crashlytics, the crash reporting service's kit, which can't be had: it reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
