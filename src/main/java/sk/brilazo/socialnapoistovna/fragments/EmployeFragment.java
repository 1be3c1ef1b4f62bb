/*
 * Runs the form for registering or deregistering an employee of the current company. The user
 * types or scans the name, surname and birth number, picks a start date and a type, and submits.
 * init wires the camera, the date picker, the submit button and a live birth-number check. On
 * submit, validate runs, the current company is looked up by its stored variable symbol, and
 * register hands everything to dataManager with a listener that shows loading and then a success
 * or error dialog. selectedDate and quitDialog are shared between these listeners and dialogs.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.util.Calendar;
import java.util.Date;

import sk.brilazo.socialnapoistovna.CameraActivity;
import sk.brilazo.socialnapoistovna.CaptureHelper;
import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.api.SocialApiRegisterException;
import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.brilazo.socialnapoistovna.dialogs.DialogBuilder;
import sk.brilazo.socialnapoistovna.models.api.Answer;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.ixbevel.framework.BaseActivity;
import sk.ixbevel.framework.helpers.Async;

public class EmployeFragment extends MyFragment {
    /**
     * Request code tagging the camera activity so onActivityResult accepts only its result.
     */
    private static final int REQUEST_CODE = 1000;
    @Bind(R.id.preview)
    View camera;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.surename)
    EditText surename;
    @Bind(R.id.socialNumber)
    EditText socialNumber;
    @Bind(R.id.dateLayout)
    View dateLayout;
    @Bind(R.id.dateIcon)
    View dateIcon;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.register)
    View register;
    @Bind(R.id.registering)
    RadioButton registering;
    @Bind(R.id.unregistering)
    RadioButton unregistering;
    @Bind(R.id.error)
    View error;

    /**
     * Null until a date is picked in showDatePicker and cleared after a successful submit;
     * validate refuses to submit while it is null.
     */
    private Date selectedDate;

    /**
     * Tells the error dialog's dismiss callback whether to leave for the employee list; the retry
     * button sets it false for one dismissal and the dismiss callback sets it back to true.
     */
    private boolean quitDialog = true;

    public static MyFragment newInstance() {
        return new EmployeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employe;
    }

    @Override
    protected void init() {
        super.init();
        // Registration is preselected, so the type check in validate only fails if both buttons
        // become unchecked.
        registering.setChecked(true);
        setTitle("Predbežná registrácia");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(a, CameraActivity.class), REQUEST_CODE);
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        dateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Requires a company with the stored variable symbol; get(0) on an empty
                    // result throws IndexOutOfBoundsException.
                    Company c = dataManager.getDb().getCompanyDAO().queryForEq("variableSymbol", preferencesManager.getActualVs()).get(0);
                    register(c, -1, name.getText().toString(), surename.getText().toString(), socialNumber.getText().toString(), selectedDate, registering.isChecked());
                }
            }
        });

        socialNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only while the text has 9 to 11 characters, which covers bare 9 or 10
                // digits and the same with one slash; other lengths hide the warning.
                if (s.length() >= 9 && s.length() <= 11) {
                    try {
                        // a valid ten-digit birth number is divisible by 11
                        String digits = s.toString().replaceAll("/", "");
                        Long socNum = Long.valueOf(digits);
                        // Only ten-digit numbers are flagged: a nine-digit input such as 123456789
                        // always hides the warning, as does text that fails to parse, which the
                        // catch below handles.
                        if (socNum % 11 > 0 && digits.length() == 10) {
                            error.setVisibility(View.VISIBLE);
                        } else {
                            error.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        error.setVisibility(View.GONE);
                    }
                } else {
                    error.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts one registration through dataManager.register. The listener shows a loading state
     * from onStart to onEnd and reacts to the result with a dialog. The arguments are final so the
     * error dialog can retry with the same values.
     */
    private void register(final Company company, final int id, final String meno, final String priezvisko, final String rc, final Date d, final boolean isRegister) {
        Async.AsyncListener<Answer> listener = new Async.AsyncListener<Answer>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Answer result) {
                // The callback given to createSuccess dismisses the dialog and empties the form
                // for the next employee, including selectedDate, so validate will demand a new
                // date.
                DialogBuilder.createSuccess(new DialogBuilder.ClickCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, BaseActivity activity) {
                                dialogInterface.dismiss();
                                name.setText("");
                                surename.setText("");
                                socialNumber.setText("");
                                date.setText("");
                                selectedDate = null;
                            }
                        }

                ).setRightCallback(new DialogBuilder.ClickCallback() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, BaseActivity activity) {
                        // The right button instead leaves for the current company's employee list.
                        dialogInterface.dismiss();
                        a.changeTo(EmployeListFragment.newInstance());
                    }
                }).show(a);
            }


            @Override
            public void onError(final Throwable error) {
                // error here calls the fragment's toast method; the Throwable parameter, which has
                // the same name, only supplies the message.
                error("Chyba: " + error.getMessage());
                DialogBuilder.createError(new DialogBuilder.ClickCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, BaseActivity activity) {
                                // A SocialApiRegisterException carries an employee record, which
                                // is deleted from the local database before the retry resubmits
                                // the same values.
                                if (error instanceof SocialApiRegisterException) {
                                    DatabaseHelper.getInstance(a).getEmployeeDAO().delete(((SocialApiRegisterException) error).getEmployee());
                                }

                                register(company, -1, meno, priezvisko, rc, d, isRegister);
                                // Cleared before dismiss so that the dismiss callback skips
                                // leaving for the employee list while the retry runs.
                                quitDialog = false;
                                dialogInterface.dismiss();
                            }
                        }).

                        setDismissCallback(new DialogBuilder.ClickCallback() {
                                               @Override
                                               public void onClick(DialogInterface dialogInterface, BaseActivity activity) {
                                                   // Without a retry, the dismissal leads to the
                                                   // employee list; the flag is then reset to true for
                                                   // the next error dialog.
                                                   if (quitDialog) {
                                                       a.changeTo(EmployeListFragment.newInstance());
                                                   }
                                                   quitDialog = true;
                                               }
                                           }

                        ).

                        show(a);
            }

            @Override
            public void onEnd() {
                hideLoading();
            }
        };

        dataManager.register(company, -1, meno, priezvisko, rc, d, isRegister, listener);
    }

    /**
     * Opens a date picker themed with R.style.DatePicker and preset to today's year, month and
     * day.
     */
    private void showDatePicker() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(
                new ContextThemeWrapper(a, R.style.DatePicker),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The chosen day is stored as local midnight, so selectedDate carries no
                        // time of day.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        selectedDate = c.getTime();
                        // The month is zero-based, so day 5 with monthOfYear 2 and year Y shows as
                        // 5.3.Y, without zero padding.
                        date.setText(String.format("%d.%d.%d", dayOfMonth, (monthOfYear + 1), year));
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // setMinDate uses the current moment, so today stays selectable but earlier days do not.
        d.getDatePicker().setMinDate(now.getTimeInMillis());
        d.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the form unchanged. On success the three scanned
        // values replace the text, and setting socialNumber reruns the birth-number check.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            name.setText(data.getStringExtra(CaptureHelper.NAME));
            surename.setText(data.getStringExtra(CaptureHelper.SURENAME));
            socialNumber.setText(data.getStringExtra(CaptureHelper.ID));
        }
    }

    /**
     * Checks the form in a fixed order and toasts only the first problem, returning true only when
     * every check passes.
     */
    private boolean validate() {
        boolean valid = false;

        String socialNumberText = socialNumber.getText().toString();
        // Bare digits get a slash after the sixth: 123456789 becomes 123456/789 and 1234567890
        // becomes 123456/7890; setText also reruns the birth-number check.
        if (socialNumberText.matches("^\\d{9,10}$")) {
            socialNumber.setText(socialNumberText.substring(0, 6) + "/" + socialNumberText.substring(6));
        }

        if (name.getText().toString().isEmpty()) {
            error("Musíte zadať meno");
        } else if (surename.getText().toString().isEmpty()) {
            error("Musíte zadať priezvisko");
        } else if (socialNumber.getText().toString().isEmpty() || !socialNumber.getText().toString().matches("^\\d{6}(/)?\\d{3,4}$")) {
            error("Musíte zadať správne rodné číslo");
        } else if (selectedDate == null) {
            error("Musíte zvoliť dátum registrácie");
        } else if (!registering.isChecked() && !unregistering.isChecked()) {
            error("Musíte zvoliť typ registrácie");
        } else {
            valid = true;
        }
        return valid;
    }

    private void error(String error) {
        Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
    }
}
