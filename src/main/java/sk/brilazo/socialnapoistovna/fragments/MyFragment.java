/*
 * Base for the app's fragments. init obtains the DataManager, PreferencesManager and
 * DatabaseHelper through their getInstance calls, so subclasses must call super.init before they
 * use those fields. setTitle passes the title on to MainActivity.
 */
package sk.brilazo.socialnapoistovna.fragments;

import sk.brilazo.socialnapoistovna.MainActivity;
import sk.brilazo.socialnapoistovna.api.DataManager;
import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.brilazo.socialnapoistovna.managers.PreferencesManager;
import sk.ixbevel.framework.BaseFragment;

public abstract class MyFragment extends BaseFragment {

	protected DataManager dataManager;
	protected PreferencesManager preferencesManager;
	protected DatabaseHelper db;

	public void setTitle(String title){
		((MainActivity) a).setTitle(title);
	}

	@Override
	protected void init()
	{
		dataManager = DataManager.getInstance(a);
		preferencesManager = PreferencesManager.getInstance(a);
		db = DatabaseHelper.getInstance(a);
	}
}
