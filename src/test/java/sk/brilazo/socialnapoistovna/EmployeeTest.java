/*
 * Tests the employee form reached after signing in an employer. It covers sending a registration
 * or unregistration, the success and failure dialogs, listing what was sent, field validation, and
 * resending employees left unsent. Each test checks both the record the server accepted and the
 * employee rows stored in the database, so a change to either the request text or the stored
 * upload flag shows up here. Tests that stop the server restart it in finally so later tests still
 * have one.
 */
package sk.brilazo.socialnapoistovna;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.brilazo.socialnapoistovna.fragments.EmployeListFragment;
import sk.brilazo.socialnapoistovna.models.db.Employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmployeeTest extends AppHarness {

    /**
     * Formatted the way the server records and the list show the date. The date dialog's positive
     * button is expected to give today.
     */
    private final String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());

    private void openForm() {
        start();
        signIn("1234567890", "901234567", "1234");
    }

    /**
     * With pickDate false the date stays empty, which the form rejects before sending.
     */
    private void fill(String name, String surname, String birthNumber, boolean pickDate) {
        type(R.id.name, name);
        type(R.id.surename, surname);
        type(R.id.socialNumber, birthNumber);
        if (pickDate) {
            click(R.id.date);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private List<Employee> stored() {
        // Reads straight from the database, so it shows what was stored whether or not it reached
        // the server.
        return DatabaseHelper.getInstance(activity).getEmployeeDAO().queryForAll();
    }

    @Test
    public void registrationIsSentAndTheSuccessDialogContinues() {
        openForm();
        fill("Ján", "Novák", "8001011238", true);
        click(R.id.register);

        // The birth number typed without a slash is sent with one after the sixth digit, as
        // 800101/1238.
        assertTrue(server.getAccepted().contains("Prihláška;1234567890;Ján;Novák;800101/1238;" + today));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pokračovať", dialogButton(R.id.leftButton).getText().toString());
        dialogButton(R.id.leftButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Continuing empties all four fields for the next employee.
        assertEquals("", text(R.id.name) + text(R.id.surename) + text(R.id.socialNumber) + text(R.id.date));
        assertTrue(stored().get(0).isUploadedOnServer());
        fill("Eva", "Malá", "7506151235", false);
        // performClick without settle: a rejected form queues nothing, so there is nothing to run.
        view(R.id.register).performClick();
        assertEquals("Musíte zvoliť dátum registrácie", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentEmployeesAreListedForToday() {
        openForm();
        fill("Ján", "Novák", "800101/1238", true);
        click(R.id.register);
        dialogButton(R.id.leftButton).performClick();
        fill("Eva", "Malá", "7506151235", true);
        // The unregistering choice changes the record's first field to Odhláška.
        this.<RadioButton>view(R.id.unregistering).setChecked(true);
        click(R.id.register);
        assertTrue(server.getAccepted().contains("Odhláška;1234567890;Eva;Malá;750615/1235;" + today));
        dialogButton(R.id.rightButton).performClick();
        settle();

        assertTrue(screen() instanceof EmployeListFragment);
        assertEquals("Zaslané dňa: " + today, text(R.id.date));
        ListView list = view(R.id.list);
        assertEquals(2, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Prihláška", ((TextView) first.findViewById(R.id.registration)).getText().toString());
        assertEquals("Ján Novák", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Odhláška", ((TextView) second.findViewById(R.id.registration)).getText().toString());
        // Rows differ in name colour by kind: the registration is black and the unregistration is
        // textBlue.
        assertEquals(activity.getResources().getColor(R.color.black), ((TextView) first.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.textBlue), ((TextView) second.findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void birthNumberIsMarkedAndTheFormIsValidated() {
        openForm();
        // Ending in 4, the number is marked as wrong. Ending in 8, it is accepted and the mark
        // hides.
        type(R.id.socialNumber, "800101/1234");
        assertEquals(View.VISIBLE, view(R.id.error).getVisibility());
        type(R.id.socialNumber, "800101/1238");
        assertEquals(View.GONE, view(R.id.error).getVisibility());

        String[][] cases = {
                {"", "Novák", "8001011238", "Musíte zadať meno"},
                {"Ján", "", "8001011238", "Musíte zadať priezvisko"},
                {"Ján", "Novák", "80010", "Musíte zadať správne rodné číslo"},
                {"Ján", "Novák", "8001011238", "Musíte zvoliť dátum registrácie"},
        };
        // Each case breaks one field. fill keeps typing into the same form, so the last case has
        // every field right except the missing date.
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], false);
            view(R.id.register).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The birth number typed without a slash is shown reformatted with one.
        assertEquals("800101/1238", text(R.id.socialNumber));
        // No case queued a request.
        assertFalse(background.hasQueuedTasks());
    }

    @Test
    public void failedSendingKeepsTheEmployeeAndSendsAgain() throws Exception {
        openForm();
        // With the server stopped, sending fails and the employee is kept unsent.
        server.stop();
        try {
            fill("Ján", "Novák", "8001011238", true);
            click(R.id.register);
            assertEquals("Chyba: Pre túto akciu musíte mať zapnutý internet", ShadowToast.getTextOfLatestToast());
            assertEquals("Poslať znova", dialogButton(R.id.leftButton).getText().toString());
            // Resending while the server is still down fails again, and the employee is still
            // stored only once.
            dialogButton(R.id.leftButton).performClick();
            settle();
            assertEquals(1, stored().size());
            assertFalse(stored().get(0).isUploadedOnServer());
            dialogButton(R.id.rightButton).performClick();
            settle();
            assertTrue(screen() instanceof EmployeListFragment);
        } finally {
            startServer();
        }

        // Pausing and resuming the activity sends unsent employees to the restarted server.
        controller.pause().resume();
        settle();
        assertTrue(stored().get(0).isUploadedOnServer());
        assertTrue(server.getAccepted().contains("Prihláška;1234567890;Ján;Novák;800101/1238;" + today));
    }

    @Test
    public void employeeOfAnEmployerTheServiceRefusedStaysStored() throws Exception {
        openForm();
        server.stop();
        try {
            fill("Ján", "Novák", "8001011238", true);
            click(R.id.register);
            dialogButton(R.id.rightButton).performClick();
            settle();
            menu(R.id.add);
            type(R.id.variableSymbol, "1234567890");
            // PIN 9999 is the one the server refuses at sign-in.
            type(R.id.pin, "9999");
            click(R.id.register);
        } finally {
            startServer();
        }

        // the employer is refused and deleted, then the employee has no employer to be sent for
        controller.pause().resume();
        settle();
        controller.pause().resume();
        settle();
        assertTrue(DatabaseHelper.getInstance(activity).getCompanyDAO().queryForAll().isEmpty());
        assertEquals(1, stored().size());
        assertFalse(stored().get(0).isUploadedOnServer());
    }
}
