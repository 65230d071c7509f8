/*
 * Shows the theme's about view and opens the website when the view's button is tapped.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.IPBAAboutView;
import nl.pribetec.pba.theme.PBAAboutViewBase;

/**
 * Shows the theme's about view; its button opens the website that the settings name.
 */
public class AboutActivity extends AbstractActivity implements IPBAAboutView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PBAAboutViewBase about = getPBATheme().getAboutView(this);
		// The view reports its button tap to this activity through AboutButtonTapped.
		about.setCallback(this);
		setContentView(about);
	}

	@Override
	public void AboutButtonTapped() {
		// The address comes from the website_url string resource and is handed to whichever app
		// handles ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_url))));
	}
}
