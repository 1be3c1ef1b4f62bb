/*
 * Hosts the app's screens in one content container under a title bar with a left drawer. init
 * starts crash reporting, fetches the data and preferences managers, wires the drawer button and
 * picks the first fragment from stored preferences. onResume asks the data manager to check and
 * resend on every resume. setTitle shows or hides the title together with its two delimiter views.
 */
package sk.brilazo.socialnapoistovna;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import sk.brilazo.socialnapoistovna.api.DataManager;
import sk.brilazo.socialnapoistovna.fragments.CompaniesFragment;
import sk.brilazo.socialnapoistovna.fragments.EmployeFragment;
import sk.brilazo.socialnapoistovna.fragments.RegistrationFragment;
import sk.brilazo.socialnapoistovna.managers.PreferencesManager;
import sk.ixbevel.framework.BaseActivity;

public class MainActivity extends BaseActivity {

	@Bind(R.id.drawerLayout)
	DrawerLayout drawerLayout;

	@Bind(R.id.drawerLeft)
	View drawerLeft;

	@Bind(R.id.drawerButton)
	View drawerButton;

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.titleDelimiter1)
	View titleDelimiter1;

	@Bind(R.id.titleDelimiter2)
	View titleDelimiter2;

	DataManager dataManager;
	PreferencesManager preferenceManager;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	@Override
	protected int getFragmentContainerResId() {
		return R.id.content;
	}

	@Override
	protected void onResume() {
		super.onResume();
		dataManager.checkAndResend();
	}

	@Override
	protected void init() {
		Fabric.with(this, new Crashlytics());
		dataManager = DataManager.getInstance(this);
		preferenceManager = PreferencesManager.getInstance(this);
		drawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(drawerLeft)) {
					drawerLayout.closeDrawer(drawerLeft);
				} else {
					drawerLayout.openDrawer(drawerLeft);
				}
			}
		});
		// With stored actual data, hasMoreVs leads to CompaniesFragment and otherwise to
		// EmployeFragment; without it, RegistrationFragment opens.
		if (preferenceManager.hasActual()) {
			if (preferenceManager.hasMoreVs()) {
				changeTo(CompaniesFragment.newInstance());
			} else {
				changeTo(EmployeFragment.newInstance());
			}
		} else {
			changeTo(RegistrationFragment.newInstance());
		}
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(drawerLeft);
	}

	/**
	 * A String argument selects this overload over Activity.setTitle(CharSequence). Null or empty
	 * text hides the title and both delimiters together, and any other text shows all three again.
	 */
	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			this.title.setVisibility(View.GONE);
			titleDelimiter1.setVisibility(View.GONE);
			titleDelimiter2.setVisibility(View.GONE);
		} else {
			this.title.setVisibility(View.VISIBLE);
			titleDelimiter1.setVisibility(View.VISIBLE);
			titleDelimiter2.setVisibility(View.VISIBLE);
			this.title.setText(title);
		}
	}
}
