/*
 * Wraps the app's default shared preferences in one shared instance. It stores a current variable
 * symbol, a more-symbols flag and a phone number under the keys in Cons. Each getInstance call
 * rebinds that instance to the given context before returning it.
 */
package sk.brilazo.socialnapoistovna.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sk.brilazo.socialnapoistovna.helper.Cons;

public class PreferencesManager {

    private static PreferencesManager INSTANCE;
    private Context c;
    private SharedPreferences sharedPreferences;

    public static PreferencesManager getInstance(Context c) {
        if (INSTANCE == null) {
            INSTANCE = new PreferencesManager();
        }
        // Runs on every call, not just the first, so the preferences follow the latest context
        // passed in.
        INSTANCE.init(c);
        return INSTANCE;
    }

    private PreferencesManager() { }

    private void init(Context c) {
        this.c = c;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
    }

    public boolean hasMoreVs() {
        return sharedPreferences.getBoolean(Cons.MORE_VS, false);
    }

    public boolean hasActual() {
        // Absent until setActual stores a non-null symbol.
        return getActualVs() != null;
    }

    public String getActualVs() {
        return sharedPreferences.getString(Cons.ACTUAL_VS, null);
    }

    public String getPhoneNumber() {
        return sharedPreferences.getString(Cons.PHONE_NUMBER, null);
    }

    public boolean hasPhoneNumber() {
        return getPhoneNumber() != null;
    }

    public void setPhoneNumber(String content) {
        sharedPreferences.edit().putString(Cons.PHONE_NUMBER, content).commit();

    }

    public void clear() {
        // Removes every key, including the phone number and the more-symbols flag, which nothing
        // else here resets to false.
        sharedPreferences.edit().clear().commit();
    }

    public void setMoreVs() {
        sharedPreferences.edit().putBoolean(Cons.MORE_VS, true).commit();
    }

    public void setActual(String variableSymbol) {
        sharedPreferences.edit().putString(Cons.ACTUAL_VS, variableSymbol).commit();
    }

}
