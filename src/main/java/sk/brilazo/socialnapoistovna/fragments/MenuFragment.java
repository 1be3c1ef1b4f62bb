/*
 * Builds the navigation drawer menu. Eight bound views share one click listener, which picks the
 * next screen from the clicked view and from the preference flags hasActual and hasMoreVs. It then
 * asks MainActivity to close the drawer. The reset entry first shows a confirmation dialog and
 * switches screens only after the user confirms.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.content.DialogInterface;
import android.view.View;

import butterknife.Bind;

import sk.brilazo.socialnapoistovna.MainActivity;
import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.dialogs.DialogBuilder;
import sk.ixbevel.framework.BaseActivity;

public class MenuFragment extends MyFragment
{
    @Bind(R.id.userAdd)
    View userAdd;
    @Bind(R.id.list)
    View list;
    @Bind(R.id.add)
    View add;
    @Bind(R.id.document)
    View document;
    @Bind(R.id.settings)
    View settings;
    @Bind(R.id.information)
    View information;
    @Bind(R.id.help)
    View help;
    @Bind(R.id.reset)
    View reset;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void init() {
        // super.init must run first because the listener reads preferencesManager and dataManager,
        // which MyFragment.init assigns.
        super.init();

        // One listener serves all eight views and tells them apart by comparing references with
        // the bound fields, so a new menu entry needs both a field and a branch here. The drawer
        // is closed after every branch, including reset, where the dialog is still open at that
        // point.
        View.OnClickListener drawerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a stored actual record, this entry goes to the company list when hasMoreVs
                // is true and to the employee screen otherwise. Without such a record, the user is
                // sent to register first.
                if (v == userAdd) {
                    if (preferencesManager.hasActual()) {
                        if (preferencesManager.hasMoreVs()) {
                            a.changeTo(CompaniesFragment.newInstance());
                        } else {
                            a.changeTo(EmployeFragment.newInstance());
                        }
                    } else {
                        a.changeTo(RegistrationFragment.newInstance());
                    }
                }
                else if (v == list) {
                    // This branch has no hasActual check: hasMoreVs alone picks between the
                    // company list and the employee list.
                    if (preferencesManager.hasMoreVs()) {
                        a.changeTo(Companies2Fragment.newInstance());
                    } else {
                        a.changeTo(EmployeListFragment.newInstance());
                    }
                }
                else if (v == add) {
                    // If an actual record exists, the registration form that keeps the stored
                    // phone number opens. Otherwise the full form with prefix and conditions
                    // opens.
                    if (preferencesManager.hasActual()) {
                        a.changeTo(RegistrationWithActualFragment.newInstance());
                    } else {
                        a.changeTo(RegistrationFragment.newInstance());
                    }
                }
                else if (v == settings) {
                    a.changeTo(SettingsFragment.newInstance());
                }
                else if (v == information) {
                    // TextFragment receives a link here. Because it starts with "http",
                    // TextFragment loads it as a page.
                    a.changeTo(TextFragment.newInstance("O APLIKÁCII", "http://www.socpoist.sk/mobilna-aplikacia-socialnej-poistovne-10/61293s"));
                }
                else if (v == document) {
                    a.changeTo(TextFragment.newInstance("PODMIENKY POUŽÍVANIA", "http://www.socpoist.sk/podmienky-pre-vyuzivanie-mobilnej-aplikacie-spolocnosti-socialna-poistovna/61295s"));
                }
                else if (v == help) {
                    // Help passes a string resource instead of a link. TextFragment renders it as
                    // HTML unless it starts with "http".
                    a.changeTo(TextFragment.newInstance("POMOC", getString(R.string.help)));
                }
                else if (v == reset) {
                    // Nothing is reset until the user confirms in the dialog. The boolean from
                    // dataManager.reset then picks the next screen: true opens the registration
                    // form that keeps the stored phone number, false opens the full form.
                    DialogBuilder.createWipe(new DialogBuilder.ClickCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, BaseActivity activity) {
                            boolean hasEmployee = dataManager.reset();

                            if (hasEmployee) {
                                a.changeTo(RegistrationWithActualFragment.newInstance());
                            } else {
                                a.changeTo(RegistrationFragment.newInstance());
                            }

                            // The dialog is dismissed only after the next screen has been
                            // requested.
                            dialog.dismiss();
                        }
                    }).show(a);
                }

                ((MainActivity) a).closeDrawer();
            }
        };

        // Every menu view must be registered here, or its clicks do nothing.
        userAdd.setOnClickListener(drawerListener);
        list.setOnClickListener(drawerListener);
        add.setOnClickListener(drawerListener);
        document.setOnClickListener(drawerListener);
        settings.setOnClickListener(drawerListener);
        information.setOnClickListener(drawerListener);
        help.setOnClickListener(drawerListener);
        reset.setOnClickListener(drawerListener);
    }
}
