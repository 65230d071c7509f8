package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

import nl.pribetec.pba.ui.themeactivities.LoginActivity;
import nl.pribetec.pba.ui.themeactivities.SplashActivity;

public class CoreTest extends AppTest {

	@Test
	public void startWithoutCredentialsReachesLogin() {
		SplashActivity splash = launch(SplashActivity.class);
		ImageView logo = splash.findViewById(R.id.imgOrganizationLogo);
		assertNotNull(logo.getDrawable());
		waitForStarted(splash, LoginActivity.class);
		assertTrue(splash.isFinishing());
	}
}
