/*
 * Fills the screen with the view the current theme builds for notifications; it makes no web calls
 * and has no menu.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.os.Bundle;

/**
 * Shows the theme's notifications view.
 */
public class NotificationsActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getPBATheme().getNotificationsView(this));
	}
}
