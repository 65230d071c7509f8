/*
 * Shows the theme's settings view and opens the about, notifications and profile screens. Each can
 * be opened from a View click handler or from the matching IPBASettingsView callback, and both
 * paths start the same activity.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nl.pribetec.pba.theme.IPBASettingsView;
import nl.pribetec.pba.theme.PBASettingsViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class SettingsActivity extends AbstractActivity implements IPBASettingsView {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The menu is set up before the theme view becomes the content.
		initMenu();

		PBATheme theme = this.getPBATheme();
		PBASettingsViewBase setting = theme.getSettingsView(this);
		setting.setCallback(this);

		setContentView(setting);
	}

	public void showHelp(final View view) {
	}

	public void showAbout(final View view) {
		Intent about = new Intent(this, AboutActivity.class);
		startActivity(about);
	}

	public void tellAFriend(final View view) {
	}

	public void showProfile(final View view) {
		Intent profile = new Intent(this, ProfileActivity.class);
		startActivity(profile);
	}

	public void showNotifications(final View view) {
		Intent notificationsIntent = new Intent(this, NotificationsActivity.class);
		startActivity(notificationsIntent);
	}

	/**
	 * Same as showAbout, reached through the theme view's callback.
	 */
	@Override
	public void showAboutTapped() {
		Intent about = new Intent(this, AboutActivity.class);
		startActivity(about);
		
	}

	@Override
	public void showNotificationsTapped() {
		Intent notificationsIntent = new Intent(this, NotificationsActivity.class);
		startActivity(notificationsIntent);
	}


	/**
	 * Same as showProfile, reached through the theme view's callback.
	 */
	@Override
	public void showProfileTapped() {
		Intent profile = new Intent(this, ProfileActivity.class);
		startActivity(profile);
		
	}
}
