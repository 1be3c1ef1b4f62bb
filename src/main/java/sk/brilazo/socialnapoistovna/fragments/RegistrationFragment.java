/*
 * Handles a first registration. The user picks a phone prefix, enters a variable symbol, a phone
 * number and a pin, and accepts the conditions. validate runs before any request, so an invalid
 * form never reaches dataManager.authenticate. A valid form is sent with a listener that shows
 * loading, navigates on success and toasts the error message on failure.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.api.Answer;
import sk.ixbevel.framework.helpers.Async;

public class RegistrationFragment extends MyFragment {

	@Bind(R.id.variableSymbol)
	EditText variableSymbol;
	@Bind(R.id.phone)
	EditText phone;
	@Bind(R.id.pin)
	EditText pin;
	@Bind(R.id.phonePrefixLayout)
	View phonePrefixLayout;
	@Bind(R.id.phonePrefix)
	TextView phonePrefix;
	@Bind(R.id.conditions)
	CheckBox conditions;
	@Bind(R.id.register)
	Button register;

	public static MyFragment newInstance() {
		return new RegistrationFragment();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_registration;
	}

	@Override
	protected void init() {
		super.init();

		setTitle("Predbežná registrácia");

		phonePrefixLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped item index selects the prefix. For example, choosing the second item
				// sets "+420", which the register button later puts in front of the typed number.
				final String[] prefixes = new String[]{"+421", "+420"};
				AlertDialog.Builder builder = new AlertDialog.Builder(a)
						.setItems(prefixes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								phonePrefix.setText(prefixes[which]);
							}
						});

				builder.show();
			}
		});

		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validate()) {
					// The phone number sent is the prefix joined with the typed digits; for
					// example, "+421" and "912345678" become "+421912345678".
					dataManager.authenticate(
							variableSymbol.getText().toString(),
							phonePrefix.getText().toString() + phone.getText().toString(),
							pin.getText().toString(),
							new Async.AsyncListener<Answer>() {
								@Override
								public void onStart() {
									showLoading();
								}

								@Override
								public void onSuccess(Answer result) {
									// On success, the same hasMoreVs check the menu uses picks
									// between the company list and the employee screen.
									if (preferencesManager.hasMoreVs()) {
										a.changeTo(CompaniesFragment.newInstance());
									} else {
										a.changeTo(EmployeFragment.newInstance());
									}
								}

								@Override
								public void onError(Throwable error) {
									error("Chyba: " + error.getMessage());
								}

								@Override
								public void onEnd() {
									hideLoading();
								}
							}
					);
				}
			}
		});
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first problem: conditions, then pin,
	 * then variable symbol, then phone. The phone needs at least 9 characters, so an 8-digit
	 * number fails and a 9-digit one passes. The prefix is not checked.
	 */
	private boolean validate()
	{
		boolean valid = false;
		if (!conditions.isChecked()) {
			error("Musíte súhlasiť s podmienkami používania");
		} else if (pin.getText().toString().isEmpty()) {
			error("Musíte zadať pin");
		} else if (variableSymbol.getText().toString().isEmpty()) {
			error("Musíte zadať variabilný symbol");
		} else if (phone.getText().toString().isEmpty() || phone.getText().toString().length() < 9) {
			error("Musíte zadať telefón, ktorý ma viac ako 9 znakov");
		} else {
			valid = true;
		}

		return valid;
	}

	private void error(String error)
	{
		Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
	}
}
