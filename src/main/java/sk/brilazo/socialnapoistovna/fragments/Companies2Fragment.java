/*
 * Reuses the company list screen with an added prompt, but a tapped company leads to its employee
 * list instead of the registration form.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.db.Company;

public class Companies2Fragment extends CompaniesFragment {
    @Bind(R.id.text)
    TextView text;

    public static MyFragment newInstance() {
        return new Companies2Fragment();

    }

    @Override
    protected void init() {
        // super.init fills the list and installs the parent's click listener; the listener set
        // below replaces it, since a ListView keeps only one.
        super.init();
        text.setText("Zvoľte spoločnosť, pre ktorú chcete zobraziť zoznam registrovaných zamestnancov.");

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Company c = (Company) list.getItemAtPosition(position);
                // The employee list filters by this stored variable symbol.
                preferencesManager.setActual(c.getVariableSymbol());
                a.changeTo(EmployeListFragment.newInstance());
            }
        });
    }
}
