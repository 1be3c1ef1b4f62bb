/*
 * Formats a Date as two-digit day, two-digit month and four-digit year, joined by dots.
 */
package sk.brilazo.socialnapoistovna.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateHelper {

    public static String dateToString(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

}
