/*
 * Static helpers for simple class names, array-backed lists and dp-to-pixel conversion.
 */
package sk.ixbevel.framework.helpers;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Helper {

    public static String name(Object object) {
        // Class objects give their own name, anything else its runtime class's: String.class and
        // "x" both yield String.
        return (object instanceof Class ? (Class<?>) object : object.getClass()).getSimpleName();
    }

    public static <T> List<T> arrayAsList(T[] array) {
        return Arrays.asList(array);
    }

    public static int convertDpToPixel(float dp, Context context) {
        // The cast truncates: 1.5dp at density 2.0 gives 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
