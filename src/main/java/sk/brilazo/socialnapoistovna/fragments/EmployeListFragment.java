/*
 * Shows the current company's employees recorded since the day of the newest stored employee,
 * under a header naming that day, plus a button leading to a registration form. init reads the
 * newest createdAt, clears its time of day, then queries by company and date. The results are
 * renumbered from 1 so EmployeeAdapter can color every second row blue.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.db.Employee;
import sk.ixbevel.framework.list.ListAdapter;
import sk.ixbevel.framework.list.ListHolder;

public class EmployeListFragment extends MyFragment {

    @Bind(R.id.date)
    TextView date;

    @Bind(R.id.list)
    ListView list;

    @Bind(R.id.register)
    Button register;

    /**
     * Used for both the header and each row's register-from date: two-digit day and month and a
     * four-digit year, separated by dots.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

    public static MyFragment newInstance() {
        return new EmployeListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_employe_list;
    }

    @Override
    protected void init() {
        super.init();

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a current company stored, the button opens the employee form; otherwise it
                // opens RegistrationFragment.
                if (preferencesManager.hasActual()) {
                    a.changeTo(EmployeFragment.newInstance());
                } else {
                    a.changeTo(RegistrationFragment.newInstance());
                }
            }
        });

        Date lastDate = null;
        String column = "createdAt";
        try {
            // Sorting createdAt in descending order and taking the first row gives the newest
            // employee across all companies, not just the current one.
            Employee last = dataManager.getDb().getEmployeeDAO().queryBuilder().orderBy(column, false).queryForFirst();
            if (last != null) {
                lastDate = last.getCreatedAt();
                // Clearing hours, minutes and seconds moves lastDate to the start of that day, so
                // the query below also catches earlier records from the same day.
                lastDate.setHours(0);
                lastDate.setMinutes(0);
                lastDate.setSeconds(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Employee> employees = new ArrayList<>();
        try {
            if (lastDate != null) {
                date.setText("Zaslané dňa: " + sdf.format(lastDate));
                // company_id is compared with the stored variable symbol, and gt keeps only
                // records created after lastDate.
                employees = dataManager.getDb().getEmployeeDAO().queryBuilder().where().eq("company_id", preferencesManager.getActualVs()).and().gt(column, lastDate).query();
            } else {
                date.setText("Zaslané dňa: " + sdf.format(new Date()));
                employees = dataManager.getDb().getEmployeeDAO().queryBuilder().where().eq("company_id", preferencesManager.getActualVs()).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < employees.size(); i++) {
            // Overwrites each loaded id with its position counted from 1; the row holder uses this
            // number for alternating colors.
            employees.get(i).id = i + 1;
        }

        // With no employees, the list gets no adapter and stays empty.
        if (employees.size() > 0) {
            list.setAdapter(new EmployeeAdapter(a, employees));
        }
    }

    public class EmployeeAdapter extends ListAdapter<Employee> {
        public EmployeeAdapter(Context context, List<Employee> objects) {
            super(context, R.layout.row_employe, objects);
        }

        @Override
        protected ListHolder<Employee> getNewHolder() {
            return new ListHolder<Employee>() {
                private TextView registered;
                private TextView name;
                private TextView socialNumber;
                private TextView date;

                @Override
                public void initHolder(View v) {
                    registered = (TextView) v.findViewById(R.id.registration);
                    name = (TextView) v.findViewById(R.id.name);
                    socialNumber = (TextView) v.findViewById(R.id.socialNumber);
                    date = (TextView) v.findViewById(R.id.date);
                }

                @Override
                public void fillHolder(Employee object) {
                    // isRegister picks the registration or deregistration label.
                    registered.setText(object.isRegister() ? "Prihláška" : "Odhláška");
                    name.setText(object.getFirstName() + " " + object.getLastName());
                    socialNumber.setText(object.getSocialNumber());
                    date.setText(sdf.format(object.getRegisterFrom()));
                    // Rows numbered 2, 4, 6 and so on get blue text and odd rows get black; each
                    // branch sets the color of all four views.
                    if (object.id % 2 == 0) {
                        registered.setTextColor(a.getResources().getColor(R.color.textBlue));
                        name.setTextColor(a.getResources().getColor(R.color.textBlue));
                        socialNumber.setTextColor(a.getResources().getColor(R.color.textBlue));
                        date.setTextColor(a.getResources().getColor(R.color.textBlue));
                    } else {
                        registered.setTextColor(a.getResources().getColor(R.color.black));
                        name.setTextColor(a.getResources().getColor(R.color.black));
                        socialNumber.setTextColor(a.getResources().getColor(R.color.black));
                        date.setTextColor(a.getResources().getColor(R.color.black));
                    }
                }
            };
        }

    }
}
