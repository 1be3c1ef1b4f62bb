/*
 * Shows the settings screen. It displays the stored phone number when one exists, and lists the
 * pin and variable symbol of every stored company when hasActual is true. The add button opens one
 * of the two registration forms. PinVsAdapter turns Company rows into list rows through ListHolder
 * callbacks.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.db.Company;
import sk.ixbevel.framework.list.ListAdapter;
import sk.ixbevel.framework.list.ListHolder;

public class SettingsFragment extends MyFragment
{
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.add)
    Button add;

    public static MyFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void init()
    {
        super.init();
        setTitle("Nastavenia");

        // Without a stored number, the phone view keeps whatever text the layout gives it.
        if (preferencesManager.hasPhoneNumber()) {
            phone.setText(preferencesManager.getPhoneNumber());
        }

        if (preferencesManager.hasActual()) {
            // Loads all companies at once with queryForAll. When hasActual is false, the list gets
            // no adapter.
            list.setAdapter(new PinVsAdapter(a, dataManager.getDb().getCompanyDAO().queryForAll()));
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same choice as the menu's add entry: the form that reuses the stored
                // number opens when an actual record exists.
                if (preferencesManager.hasActual()) {
                    a.changeTo(RegistrationWithActualFragment.newInstance());
                } else {
                    a.changeTo(RegistrationFragment.newInstance());
                }
            }
        });
    }

    /**
     * Adapter over row_pin_vs rows. initHolder looks up the row's pin and vs text views, and
     * fillHolder copies the Company's pin and variable symbol into them.
     */
    public class PinVsAdapter extends ListAdapter<Company> {

        public PinVsAdapter(Context context, List<Company> objects) {
            super(context, R.layout.row_pin_vs, objects);
        }

        @Override
        protected ListHolder<Company> getNewHolder() {
            return new ListHolder<Company>() {
                private TextView pin;
                private TextView vs;

                @Override
                public void initHolder(View v) {
                    pin = (TextView) v.findViewById(R.id.pin);
                    vs = (TextView) v.findViewById(R.id.vs);
                }

                @Override
                public void fillHolder(Company object) {
                    pin.setText(object.getPin());
                    vs.setText(object.getVariableSymbol());
                }
            };
        }
    }
}
