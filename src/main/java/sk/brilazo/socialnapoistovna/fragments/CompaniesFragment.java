/*
 * Shows the enabled companies from the local database as a list. When one is tapped, it saves that
 * company's variable symbol as the current company and opens the registration form. Rows are built
 * by CompanyAdapter, whose holder looks up the row's text view once and then fills it for each
 * company.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.ixbevel.framework.list.ListAdapter;
import sk.ixbevel.framework.list.ListHolder;

public class CompaniesFragment extends MyFragment {
    @Bind(R.id.list)
    ListView list;

    public static MyFragment newInstance() {
        return new CompaniesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_companies;
    }

    @Override
    protected void init() {
        super.init();
        setTitle("Predbežná registrácia");

        // Only rows whose enabled column is true are loaded; an empty result gives an empty list.
        list.setAdapter(new CompanyAdapter(a, db.getCompanyDAO().queryForEq("enabled", true)));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are Company objects, so the cast holds for any row.
                Company c = (Company) list.getItemAtPosition(position);
                preferencesManager.setActual(c.getVariableSymbol());
                a.changeTo(EmployeFragment.newInstance());
            }
        });
    }

    public class CompanyAdapter extends ListAdapter<Company> {

        public CompanyAdapter(Context context, List<Company> objects) {
            super(context, R.layout.row_company, objects);
        }

        @Override
        protected ListHolder<Company> getNewHolder() {
            return new ListHolder<Company>() {
                TextView text;

                @Override
                public void initHolder(View v) {
                    text = (TextView) v.findViewById(R.id.name);
                }

                @Override
                public void fillHolder(Company object) {
                    // A company with variable symbol 123 and name X shows as "123 - X".
                    text.setText(object.getVariableSymbol() + " - " + object.getName());
                }
            };
        }
    }
}
