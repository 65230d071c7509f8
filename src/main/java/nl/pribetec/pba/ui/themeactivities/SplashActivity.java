package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.bugsense.trace.BugSenseHandler;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;

public class SplashActivity extends AbstractActivity {

	private static final long TIMEOUT = 3000;
	private long startTime = System.currentTimeMillis();

	// Gets called when the activity gets initialized
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initialize bugsense
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set the view to the splash layout
		setContentView(R.layout.activity_splash);

		// Reset here so that the timestamp marks view creation rather than object construction.
		startTime = System.currentTimeMillis();
	}

	/**
	 * Even without the app login, saved credentials lead to the parties screen. Without them the
	 * user goes to login.
	 */
	@Override
	public void onFailedPBAOrganisationAndUserLogin() {
		// Check if the user credentials are saved if we have credentials then login
		if (PBAApp.getInstance().userCredentialsSaved()) {
			showPartiesActivity();
		} else {
			showLoginActivity();
		}
	}

	@Override
	protected void onResume() {
		// Every resume retries the app login when a network is available. Otherwise it goes
		// straight down the failure path.
		super.onResume();
		// Check if we have a internet connection
		if (preCheckNetworkCall(true)) {
			loginApp();
		} else {
			onFailedPBAOrganisationAndUserLogin();
		}
	}

	private void showLoginActivity() {
		// Start all service that can be started without authentication
		startServices();
		// The splash is finished before the next screen starts, so back does not return to it.
		finish();
		startActivity(new Intent(this, LoginActivity.class));
	}

	private void showPartiesActivity() {
		// Start all service that can be started without authentication
		startServices();
		finish();
		startActivity(new Intent(this, PartiesActivity.class));
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		showPartiesActivity();
	}

}
