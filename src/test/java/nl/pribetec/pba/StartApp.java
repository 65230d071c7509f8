/*
 * Walks the app screen by screen under Robolectric, starting at SplashActivity. Each screen gets a
 * fixed settling time, then its view texts and showing dialogs are printed. Whatever intent the
 * screen started is built into the next screen, and the walk ends when a screen started none.
 */
package nl.pribetec.pba;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nl.pribetec.pba.ui.themeactivities.LoginActivity;
import nl.pribetec.pba.ui.themeactivities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test): launches SplashActivity with the real application against the
 * servers of stubs/start and follows the screens it opens, printing each with the texts it shows.
 * With -Dpba.email and -Dpba.password, the login screen logs in with them.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		while (screen != null) {
			long settled = System.currentTimeMillis() + 2000;
			waitUntil(() -> System.currentTimeMillis() > settled);
			System.out.println("== " + screen.getClass().getSimpleName());
			for (String text : texts(screen.getWindow().getDecorView())) {
				System.out.println("   " + text.replace("\n", " / "));
			}
			for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					System.out.println("   [dialog] " + texts(dialog.getWindow().getDecorView()));
				}
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Login is tried only when the login screen started nothing by itself and an email
			// property is set. The password property may still be null.
			if (next == null && screen instanceof LoginActivity && System.getProperty("pba.email") != null) {
				((LoginActivity) screen).loginButtonTapped(System.getProperty("pba.email"), System.getProperty("pba.password"));
				long answered = System.currentTimeMillis() + 3000;
				waitUntil(() -> System.currentTimeMillis() > answered);
				next = shadowOf(screen).getNextStartedActivity();
			}
			// The started intent is passed to buildActivity as well as its class name, so the new
			// screen can read that intent's extras.
			screen = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}
}
