/*
 * Registers a further variable symbol and pin against the phone number that preferencesManager
 * already keeps. That number is shown as text and sent exactly as stored. The request, loading
 * indicator and navigation follow the same authenticate listener flow as the first registration
 * form.
 */
package sk.brilazo.socialnapoistovna.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import sk.brilazo.socialnapoistovna.R;
import sk.brilazo.socialnapoistovna.models.api.Answer;
import sk.ixbevel.framework.helpers.Async;

public class RegistrationWithActualFragment extends MyFragment {

	@Bind(R.id.variableSymbol)
	EditText variableSymbol;
	@Bind(R.id.phone)
	TextView phone;
	@Bind(R.id.pin)
	EditText pin;
	@Bind(R.id.register)
	Button register;

	public static MyFragment newInstance() {
		return new RegistrationWithActualFragment();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_registration2;
	}

	@Override
	protected void init() {
		super.init();
		setTitle("Predbežná registrácia");

		// The displayed number and the one sent to authenticate both come from getPhoneNumber, so
		// the user cannot change the number on this screen.
		phone.setText(preferencesManager.getPhoneNumber());

		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validate()) {
					// The stored number is passed as it is, with no prefix added, unlike the first
					// form.
					dataManager.authenticate(
							variableSymbol.getText().toString(),
							preferencesManager.getPhoneNumber(),
							pin.getText().toString(),
							new Async.AsyncListener<Answer>() {
								@Override
								public void onStart() {
									showLoading();
								}

								@Override
								public void onSuccess(Answer result) {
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
	 * Only pin and variable symbol are checked, in that order, and the first empty one is toasted.
	 * There is no conditions or phone-length check, since neither is entered here.
	 */
	private boolean validate()
	{
		boolean valid = false;
		 if (pin.getText().toString().isEmpty()) {
			error("Musíte zadať pin");
		} else if (variableSymbol.getText().toString().isEmpty()) {
			error("Musíte zadať variabilný symbol");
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
