/*
 * Shows the theme's profile view and answers its callbacks. Logout finishes this screen and then
 * logs the app out. Forgot-password opens the reset screen with the saved username. Leaving with
 * back stores the edited first and last name in the app preferences.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.IPBAProfileView;
import nl.pribetec.pba.theme.PBAProfileViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class ProfileActivity extends AbstractActivity implements IPBAProfileView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PBATheme theme = this.getPBATheme();
		
		PBAProfileViewBase profile = theme.getProfileView(this);
		profile.setCallback(this);
		setContentView(profile);
	}

	public void doLogout(View view){
		finish();
		PBAApp.getInstance().doLogout();
	}
	
	public void doForgotPassword(View view){
		Intent i = new Intent(this, ForgotPasswordActivity.class);
		// The stored username is passed as the email, or an empty string when none is saved.
		i.putExtra("email", PBAApp.getInstance().getPrefs().getString("username", "") );
		startActivity(i);
	}
	
	@Override
	public void onBackPressed() {
		// Only the first and last name are saved.
		EditText firstname = (EditText) findViewById(R.id.editFirstName);
		EditText lastname = (EditText) findViewById(R.id.editLastName);
		
		SharedPreferences prefs = PBAApp.getInstance().getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("firstname", firstname.getText().toString());
		editor.putString("lastname", lastname.getText().toString());
		// commit writes synchronously, so the names are stored before super.onBackPressed closes
		// the screen.
		editor.commit();
		
		super.onBackPressed();
	}

	@Override
	public void forgotPasswordButtonTapped() { 
		Intent i = new Intent(this, ForgotPasswordActivity.class);
		i.putExtra("email", PBAApp.getInstance().getPrefs().getString("username", "") );
		startActivity(i);
	}

	@Override
	public void logoutButtonTapped() {
		finish();
		PBAApp.getInstance().doLogout();
	}
}
