/*
 * Keys that PreferencesManager uses for values in the default shared preferences.
 */
package sk.brilazo.socialnapoistovna.helper;

public final class Cons {

    public static final String ACTUAL_VS = "ACTUAL_VS";
    public static final String MORE_VS = "MORE_VS";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

}
