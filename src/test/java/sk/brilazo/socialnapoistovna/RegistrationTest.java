/*
 * Tests signing in an employer. It covers the phone prefix choice, the stored employer and
 * preferences after an accepted sign-in, the service's refusal text, field validation, adding a
 * second employer and picking between them, the loading dialog around a request, and resending
 * employers stored while offline. The server's answers decide the outcome: PIN 9999 is refused
 * with a message, and an employer stored offline with PIN 0000 is dropped once resent.
 */
package sk.brilazo.socialnapoistovna;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.brilazo.socialnapoistovna.fragments.Companies2Fragment;
import sk.brilazo.socialnapoistovna.fragments.CompaniesFragment;
import sk.brilazo.socialnapoistovna.fragments.EmployeFragment;
import sk.brilazo.socialnapoistovna.fragments.EmployeListFragment;
import sk.brilazo.socialnapoistovna.fragments.RegistrationFragment;
import sk.brilazo.socialnapoistovna.fragments.RegistrationWithActualFragment;
import sk.brilazo.socialnapoistovna.managers.PreferencesManager;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.ixbevel.framework.dialogs.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppHarness {

    private List<Company> companies() {
        return DatabaseHelper.getInstance(activity).getCompanyDAO().queryForAll();
    }

    @Test
    public void signInStoresTheEmployerTheServiceNamesAndOpensTheForm() {
        start();
        view(R.id.phonePrefixLayout).performClick();
        // Item 1 of the prefix dialog selects +420, which is saved with the phone number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        signIn("1234567890", "901234567", "1234");

        assertTrue(screen() instanceof EmployeFragment);
        Company company = companies().get(0);
        // The employer's name comes from the server's answer, not from the form.
        assertEquals("Stavebná firma Žilina s.r.o.", company.getName());
        assertTrue(company.isUploadedOnServer());
        PreferencesManager preferences = PreferencesManager.getInstance(activity);
        assertEquals("+420901234567", preferences.getPhoneNumber());
        assertEquals("1234567890", preferences.getActualVs());
        // A single employer does not count as more employers.
        assertFalse(preferences.hasMoreVs());
    }

    @Test
    public void refusedSignInShowsTheServiceTextAndStoresNothing() {
        start();
        signIn("1234567890", "901234567", "9999");
        // The toast shows the service's own text after the Chyba prefix.
        assertEquals("Chyba: Nesprávny variabilný symbol alebo PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof RegistrationFragment);
        assertTrue(companies().isEmpty());
        assertFalse(PreferencesManager.getInstance(activity).hasActual());
    }

    @Test
    public void eachMissingFieldGivesItsToastAndSendsNothing() {
        start();
        // Each case breaks one field: the terms box unchecked, an empty PIN, an empty variable
        // symbol, and a 7-digit phone.
        String[][] cases = {
                {"1234567890", "901234567", "1234", "", "Musíte súhlasiť s podmienkami používania"},
                {"1234567890", "901234567", "", "on", "Musíte zadať pin"},
                {"", "901234567", "1234", "on", "Musíte zadať variabilný symbol"},
                {"1234567890", "9012345", "1234", "on", "Musíte zadať telefón, ktorý ma viac ako 9 znakov"},
        };
        for (String[] c : cases) {
            type(R.id.variableSymbol, c[0]);
            type(R.id.phone, c[1]);
            type(R.id.pin, c[2]);
            ((android.widget.CheckBox) view(R.id.conditions)).setChecked(!c[3].isEmpty());
            view(R.id.register).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // A rejected form queues no request.
            assertFalse(background.hasQueuedTasks());
        }
    }

    @Test
    public void anotherEmployerIsAddedAndBothAreListed() {
        start();
        signIn("1234567890", "901234567", "1234");
        menu(R.id.add);
        assertTrue(screen() instanceof RegistrationWithActualFragment);
        // The phone is carried over from the first sign-in.
        assertEquals("+421901234567", this.<TextView>view(R.id.phone).getText().toString());
        type(R.id.variableSymbol, "2345678901");
        type(R.id.pin, "2345");
        click(R.id.register);

        assertTrue(screen() instanceof CompaniesFragment);
        ListView list = view(R.id.list);
        assertEquals(2, list.getCount());
        // Rows show the variable symbol and the name the server gave, joined by a dash. The new
        // employer is second.
        assertEquals("2345678901 - Pekáreň Trnava s.r.o.", rowText(list, 1));
        // Choosing a row makes its employer the actual one and opens its form.
        shadowOf(list).performItemClick(1);
        settle();
        assertTrue(screen() instanceof EmployeFragment);
        assertEquals("2345678901", PreferencesManager.getInstance(activity).getActualVs());

        menu(R.id.list);
        assertTrue(screen() instanceof Companies2Fragment);
        assertEquals("Zvoľte spoločnosť, pre ktorú chcete zobraziť zoznam registrovaných zamestnancov.",
                this.<TextView>view(R.id.text).getText().toString());
        // From the list menu, choosing an employer opens its sent employees and makes it the
        // actual one.
        shadowOf(this.<ListView>view(R.id.list)).performItemClick(0);
        settle();
        assertTrue(screen() instanceof EmployeListFragment);
        assertEquals("1234567890", PreferencesManager.getInstance(activity).getActualVs());
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void loadingDialogShowsWhileTheRequestRuns() {
        start();
        fillSignIn("1234567890", "901234567", "1234");
        // The button is clicked without settle and only the main looper is idled, so the dialog is
        // shown while the request still waits in background.
        view(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ((LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG)).getDialog();
        assertTrue(loading.isShowing());

        settle();
        assertFalse(loading.isShowing());
        // Hiding removes the dialog fragment, not just its dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG));
        // nothing left to hide
        activity.hideLoading();
    }

    @Test
    public void employersNotSentAreSentAgainOnResume() throws Exception {
        start();
        server.stop();
        try {
            // An offline sign-in stores the employer unsent and shows the internet error.
            signIn("1234567890", "901234567", "1234");
            assertEquals("Chyba: Pre túto akciu musíte mať zapnutý internet", ShadowToast.getTextOfLatestToast());
            // A second employer signed in offline is stored too, also unsent.
            signIn("2345678901", "901234567", "0000");
            assertEquals(2, companies().size());
            assertFalse(companies().get(0).isUploadedOnServer());
        } finally {
            startServer();
        }

        // Resuming resends both. The first is accepted and named by the server, and the second is
        // removed, leaving one.
        controller.pause().resume();
        settle();
        List<Company> companies = companies();
        assertEquals(1, companies.size());
        assertEquals("1234567890", companies.get(0).getVariableSymbol());
        assertTrue(companies.get(0).isUploadedOnServer());
        assertEquals("Stavebná firma Žilina s.r.o.", companies.get(0).getName());
    }
}
