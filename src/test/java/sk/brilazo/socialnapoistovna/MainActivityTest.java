/*
 * Tests MainActivity's navigation: which screen opens at start given the saved preferences, the
 * drawer button, the double back press needed to close, the menu items that load web pages or
 * local help, the settings screen, and the reset. Within one test the saved preferences outlive
 * start, so a test can start the activity twice with different saved state.
 */
package sk.brilazo.socialnapoistovna;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sk.brilazo.socialnapoistovna.fragments.CompaniesFragment;
import sk.brilazo.socialnapoistovna.fragments.EmployeFragment;
import sk.brilazo.socialnapoistovna.fragments.MenuFragment;
import sk.brilazo.socialnapoistovna.fragments.RegistrationFragment;
import sk.brilazo.socialnapoistovna.fragments.RegistrationWithActualFragment;
import sk.brilazo.socialnapoistovna.fragments.SettingsFragment;
import sk.brilazo.socialnapoistovna.managers.PreferencesManager;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.brilazo.socialnapoistovna.database.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHarness {

    @Test
    public void firstRunShowsRegistrationAndTheDrawerToggles() {
        start();
        assertTrue(screen() instanceof RegistrationFragment);
        assertEquals("Predbežná registrácia", activity.title.getText().toString());
        // The drawer holds MenuFragment beside the current screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu) instanceof MenuFragment);

        View drawer = activity.findViewById(R.id.drawerLeft);
        assertFalse(activity.drawerLayout.isDrawerOpen(drawer));
        // The button opens the drawer when it is closed and closes it when it is open.
        activity.drawerButton.performClick();
        assertTrue(activity.drawerLayout.isDrawerOpen(drawer));
        activity.drawerButton.performClick();
        assertFalse(activity.drawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void savedEmployersOpenTheFormOrTheList() {
        PreferencesManager preferences = PreferencesManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // An actual employer makes start open the employee form directly.
        preferences.setActual("1234567890");
        start();
        assertTrue(screen() instanceof EmployeFragment);

        // With more employers saved, start opens the employer list instead.
        preferences.setMoreVs();
        start();
        assertTrue(screen() instanceof CompaniesFragment);
    }

    @Test
    public void backAsksAgainThenCloses() {
        start();
        // The first press only shows the hint and keeps the activity open.
        activity.onBackPressed();
        assertEquals("Pre ukončenie aplikácie stlačte ešte raz tlačidlo späť", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After two seconds the first press no longer counts. The next press only shows the hint
        // again, and the one after it closes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuPagesLoadIntoTheWebView() {
        start();
        menu(R.id.information);
        assertEquals("O APLIKÁCII", activity.title.getText().toString());
        // Each page item sets its title and loads its page address into the WebView.
        assertEquals("http://www.socpoist.sk/mobilna-aplikacia-socialnej-poistovne-10/61293s",
                shadowOf(this.<WebView>view(R.id.page)).getLastLoadedUrl());

        menu(R.id.document);
        assertEquals("PODMIENKY POUŽÍVANIA", activity.title.getText().toString());
        assertEquals("http://www.socpoist.sk/podmienky-pre-vyuzivanie-mobilnej-aplikacie-spolocnosti-socialna-poistovna/61295s",
                shadowOf(this.<WebView>view(R.id.page)).getLastLoadedUrl());

        menu(R.id.help);
        assertEquals("POMOC", activity.title.getText().toString());
        // Help is not fetched. Its HTML is loaded as data and starts with its heading.
        String help = shadowOf(this.<WebView>view(R.id.page)).getLastLoadDataWithBaseURL().data;
        assertTrue(help, help.startsWith("<h3>Pomoc</h3>"));
    }

    @Test
    public void settingsShowThePhoneAndEachEmployer() {
        start();
        menu(R.id.settings);
        assertTrue(screen() instanceof SettingsFragment);
        // Before any employer exists, adding opens the plain registration screen.
        click(R.id.add);
        assertTrue(screen() instanceof RegistrationFragment);

        signIn("1234567890", "901234567", "1234");
        menu(R.id.settings);
        assertEquals("Nastavenia", activity.title.getText().toString());
        // The phone shows the default +421 prefix joined to the typed number.
        assertEquals("+421901234567", this.<TextView>view(R.id.phone).getText().toString());
        View row = this.<ListView>view(R.id.list).getAdapter().getView(0, null, null);
        assertEquals("1234567890", ((TextView) row.findViewById(R.id.vs)).getText().toString());
        assertEquals("1234", ((TextView) row.findViewById(R.id.pin)).getText().toString());
        click(R.id.add);
        // With an employer saved, adding opens the form that keeps the current phone.
        assertTrue(screen() instanceof RegistrationWithActualFragment);
    }

    @Test
    public void resetDisablesEmployersAndClearsSettings() {
        start();
        signIn("1234567890", "901234567", "1234");
        menu(R.id.reset);
        assertEquals("Reset", dialogButton(R.id.leftButton).getText().toString());
        // Resetting clears the actual employer and the phone and returns to registration. The
        // employer row stays in the database, only disabled.
        dialogButton(R.id.leftButton).performClick();
        settle();

        assertTrue(screen() instanceof RegistrationFragment);
        assertFalse(PreferencesManager.getInstance(activity).hasActual());
        assertFalse(PreferencesManager.getInstance(activity).hasPhoneNumber());
        Company company = DatabaseHelper.getInstance(activity).getCompanyDAO().queryForAll().get(0);
        assertFalse(company.isEnabled());
    }
}
