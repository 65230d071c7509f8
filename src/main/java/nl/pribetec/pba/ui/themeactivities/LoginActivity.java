/*
 * Checks the typed values, saves them and runs loginApp. It then either starts MQTT and opens the
 * parties screen, or forgets the values and alerts. Its own two-entry menu takes the place of the
 * base menu.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBALoginView;

import org.springframework.util.StringUtils;

/**
 * Logs the user in with the theme's login view. Started with "justRegistered", it logs in at once
 * with the "username" and "password" it was given. Its options menu leads to registration and to
 * the forgotten password.
 */
public class LoginActivity extends AbstractActivity implements PBALoginView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView((View) getPBATheme().getLoginView(this));

		// Only with justRegistered; the values go through the same checks as typed ones.
		if (getIntent().getBooleanExtra("justRegistered", false)) {
			loginButtonTapped(getIntent().getStringExtra("username"), getIntent().getStringExtra("password"));
		}
	}

	/**
	 * Same checks as the registration; right values are saved and the app logs in with them.
	 */
	@Override
	public void loginButtonTapped(String username, String password) {
		// Blank or whitespace-only values count as missing; for example " " with "" gives
		// please_enter_email_and_password.
		if (!StringUtils.hasText(username)) {
			if (StringUtils.hasText(password)) {
				showAlertDialog(this, getString(R.string.please_enter_email));
			} else {
				showAlertDialog(this, getString(R.string.please_enter_email_and_password));
			}
		} else if (!StringUtils.hasText(password)) {
			showAlertDialog(this, getString(R.string.please_enter_password));
		} else {
			// Saved first because loginApp reads the credentials from the preferences, not from
			// these arguments.
			saveValues(username, password);
			showProgressDialog("");
			loginApp();
		}
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		hideProgressDialog();
		// The login screen is finished before parties starts, so going back from parties does not
		// return here.
		startServices();
		finish();
		startActivity(new Intent(this, PartiesActivity.class));
	}

	/**
	 * Values that did not log in are not kept.
	 */
	@Override
	public void onFailedPBAOrganisationAndUserLogin() {
		hideProgressDialog();
		PBAApp.getInstance().forgetCredentials();
		showAlertDialog(this, getString(R.string.login_failed));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0 and 1 are what onOptionsItemSelected tells apart; the base class's main menu is
		// not added.
		menu.add(Menu.NONE, 0, 0, R.string.register);
		menu.add(Menu.NONE, 1, 1, R.string.forgot_password);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any id other than 0 opens the forgotten password screen.
		startActivity(new Intent(this, item.getItemId() == 0 ? RegistrationActivity.class : ForgotPasswordActivity.class));
		return true;
	}
}
