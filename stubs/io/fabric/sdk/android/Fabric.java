/* Stand-in for Fabric, the crash reporting service's SDK, which can't be had: it starts nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
