/*
 * Coordinates the app's calls to the social insurance service with the local ORMLite database and
 * stored preferences. authenticate and register fill a Company or Employee row, send it through
 * SocialApi inside an Async task, and save the row either way, with isUploadedOnServer telling
 * whether the server accepted it. checkAndResend later picks up rows still flagged false and
 * replays them through the same two methods, deleting those the server rejects. reset disables
 * every stored company and clears preferences without removing any rows.
 */
package sk.brilazo.socialnapoistovna.api;

import android.content.Context;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import retrofit.Response;

import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.brilazo.socialnapoistovna.helper.DateHelper;
import sk.brilazo.socialnapoistovna.managers.PreferencesManager;
import sk.brilazo.socialnapoistovna.models.api.Answer;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.brilazo.socialnapoistovna.models.db.Employee;
import sk.ixbevel.framework.helpers.Async;

public class DataManager {

    /**
     * Shared instance; getInstance replaces it whenever a Context other than the one it was built
     * with is passed in.
     */
    private static DataManager INSTANCE = null;

    /**
     * Kept so that getInstance can compare it with the caller's Context.
     */
    private Context context;
    private final SocialApi api;
    private final DatabaseHelper db;
    private final PreferencesManager preferencesManager;

    /**
     * Returns the cached instance, or builds a new one on first use or when the Context differs by
     * reference; the API, database and preferences it wires in come from their own getInstance
     * methods.
     */
    public static DataManager getInstance(Context context) {
        if (INSTANCE == null || INSTANCE.context != context) {
            INSTANCE = new DataManager(context);
        }
        return INSTANCE;
    }

    private DataManager(Context context) {
        this.context = context;
        api = SocialApiManager.getInstance();
        db = DatabaseHelper.getInstance(context);
        preferencesManager = PreferencesManager.getInstance(context);
    }

    public DatabaseHelper getDb() {
        return db;
    }

    /**
     * Authenticates a company by its variable symbol, phone number and PIN; the Answer or the
     * thrown error reaches listener through Async.
     */
    public void authenticate(final String icz, final String telefon, final String pin, final Async.AsyncListener<Answer> listener) {
        new Async<Answer>(listener) {
            @Override
            public Answer call() throws Throwable {
                Company company = new Company();
                try {
                    // Reuses the stored company with this variable symbol; if there is none,
                    // get(0) throws and the fresh Company above is kept, so a first login inserts
                    // a new row.
                    company = getDb().getCompanyDAO().queryForEq("variableSymbol", icz).get(0);
                } catch (Exception e) {
                }
                // Credentials are set before the request so that the failure path below can store
                // them for checkAndResend to retry.
                company.setPhoneNumber(telefon);
                company.setPin(pin);
                company.setEnabled(true);
                company.setVariableSymbol(icz);

                Response<Answer> response;
                try {
                    response = api.authenticate(icz, telefon, pin).execute();
                    // The server returns the company name as the Answer text; an Answer that is
                    // not okey never gets here, because the converter in SocialApiManager throws
                    // instead.
                    company.setName(response.body().getText());
                    company.setIsUploadedOnServer(true);
                    db.getCompanyDAO().createOrUpdate(company);
                    preferencesManager.setPhoneNumber(telefon);
                    // The first authenticated company becomes the actual one; any later company
                    // leaves that choice alone and only records that several variable symbols
                    // exist.
                    if (!preferencesManager.hasActual()) {
                        preferencesManager.setActual(icz);
                    } else {
                        preferencesManager.setMoreVs();
                    }
                } catch (IOException e) {
                    company.setIsUploadedOnServer(false);

                    db.getCompanyDAO().createOrUpdate(company);
                    throw e;
                }
                return response.body();
            }
        }.run();
    }

    /**
     * Sends a registration or, when isRegister is false, an unregistration of one employee of
     * company, then stores the employee with its upload flag; an id of -1 means a new row, any
     * other id updates that existing row.
     */
    public void register(final Company company,
                         final int id,
                         final String meno, String priezvisko, String rc, Date date,
                         final boolean isRegister,
                         final Async.AsyncListener<Answer> listener) {
        new Async<Answer>(listener) {
            @Override
            public Answer call() throws Throwable {
                final Employee e = new Employee();
                // checkAndResend passes the stored id here, so a retry updates the same row
                // instead of adding a duplicate.
                if (id != -1)
                    e.setId(id);
                e.setFirstName(meno);
                e.setLastName(priezvisko);
                e.setRegisterFrom(date);
                e.setSocialNumber(rc);
                e.setCompany(company);
                e.setRegister(isRegister);

                Response<Answer> response;
                try {
                    if (isRegister) {
                        response = api.register(company.getVariableSymbol(), company.getPhoneNumber(), company.getPin(), meno, priezvisko, rc, DateHelper.dateToString(date)).execute();
                    } else {
                        response = api.unregister(company.getVariableSymbol(), company.getPhoneNumber(), company.getPin(), meno, priezvisko, rc, DateHelper.dateToString(date)).execute();
                    }
                    e.setIsUploadedOnServer(true);
                    db.getEmployeeDAO().createOrUpdate(e);
                } catch (Exception ex) {
                    e.setIsUploadedOnServer(false);
                    db.getEmployeeDAO().createOrUpdate(e);
                    throw new SocialApiRegisterException(e, ex);
                }
                return response.body();
            }
        }.run();
    }

    /**
     * Retries every stored company and employee still flagged as not uploaded, skipping those
     * whose company is disabled.
     */
    public void checkAndResend() {
        List<Company> companies = db.getCompanyDAO().queryForEq("isUploadedOnServer", false);
        for (final Company company : companies) {
            // Companies disabled by reset are not resent.
            if (company.isEnabled()) {
                authenticate(company.getVariableSymbol(), company.getPhoneNumber(), company.getPin(), new Async.AsyncListener<Answer>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Answer result) {
                        company.setName(result.getText());
                        company.setIsUploadedOnServer(true);
                        // Repeats what authenticate already saved on success, so the row holds the
                        // same name and flag either way.
                        db.getCompanyDAO().update(company);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An IOException means the server was not reached, so the row stays for
                        // the next retry; any other error is taken as a rejection and the row is
                        // deleted.
                        if (!(error instanceof IOException)) {
                            db.getCompanyDAO().delete(company);
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                });
            }
        }

        List<Employee> employees = db.getEmployeeDAO().queryForEq("isUploadedOnServer", false);
        for (final Employee e : employees) {
            // The employee's stored company reference is matched by variable symbol to the current
            // company row, which carries the credentials that register needs.
            final List<Company> found = db.getCompanyDAO().queryForEq("variableSymbol", e.getCompany().getVariableSymbol());
            final Company company = found.isEmpty() ? null : found.get(0);
            if (company != null && company.isEnabled()) {
                register(company, e.getId(),
                        e.getFirstName(), e.getLastName(),
                        e.getSocialNumber(), e.getRegisterFrom(), e.isRegister(),
                        new Async.AsyncListener<Answer>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Answer result) {
                                e.setIsUploadedOnServer(true);
                                db.getEmployeeDAO().update(e);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (!(error instanceof IOException)) {
                                    db.getEmployeeDAO().delete(e);
                                }
                            }

                            @Override
                            public void onEnd() {

                            }
                        });
            }
        }
    }

    /**
     * Disables every company instead of deleting it, so stored companies and employees survive but
     * are skipped by checkAndResend, then clears all preferences.
     */
    public boolean reset() {
        List<Company> companies = getDb().getCompanyDAO().queryForAll();
        for (Company company : companies) {
            company.setEnabled(false);
            getDb().getCompanyDAO().update(company);
        }

        preferencesManager.clear();

        return false;
    }
}
