/*
 * Robolectric tests of the account screens: starting with saved credentials, login, registration,
 * the forgotten password, settings, about, notifications and profile. Each test launches a screen,
 * acts through typed text, clicks or direct calls, then checks preferences, session token, MQTT
 * settings, alerts or the next started activity. They expect the service to know DEMO with
 * password "demo" and to hand out MQTT topic "pba/users/" followed by the email.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import nl.pribetec.pba.controller.mqtt.MqttService;
import nl.pribetec.pba.ui.themeactivities.AboutActivity;
import nl.pribetec.pba.ui.themeactivities.ForgotPasswordActivity;
import nl.pribetec.pba.ui.themeactivities.LoginActivity;
import nl.pribetec.pba.ui.themeactivities.NotificationsActivity;
import nl.pribetec.pba.ui.themeactivities.PartiesActivity;
import nl.pribetec.pba.ui.themeactivities.ProfileActivity;
import nl.pribetec.pba.ui.themeactivities.RegistrationActivity;
import nl.pribetec.pba.ui.themeactivities.SettingsActivity;
import nl.pribetec.pba.ui.themeactivities.SplashActivity;

public class AccountTest extends AppTest {

	/**
	 * The account the tests log in with; the service must accept it with password "demo".
	 */
	private static final String DEMO = "demo@pba.test";

	private static void saveDemoCredentials() {
		// The same keys loginApp reads the credentials from.
		app().getPrefs().edit().putString("username", DEMO).putString("password", "demo").commit();
	}

	@Test
	public void startWithSavedCredentialsLogsInAndOpensParties() {
		saveDemoCredentials();
		SplashActivity splash = launch(SplashActivity.class);
		waitForStarted(splash, PartiesActivity.class);
		assertNotNull(app().getSessionToken());
		// The topic comes from the user login result that loginApp stores in the app.
		assertEquals("pba/users/" + DEMO, app().getMqttDto().getTopic());
	}

	@Test
	public void startWithoutConnectionStillOpensPartiesWithSavedCredentials() {
		saveDemoCredentials();
		// With no active network the splash must still end at parties, but no login may set a
		// session token.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashActivity splash = launch(SplashActivity.class);
		waitForStarted(splash, PartiesActivity.class);
		assertNull(app().getSessionToken());
	}

	private static void assertHidden(Activity screen) {
		TextView password = screen.findViewById(R.id.editPassword);
		// The password field must mask what is typed.
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void loginWithRightValuesSavesThemAndOpensParties() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.editEmail, DEMO);
		type(login, R.id.editPassword, "demo");
		assertHidden(login);
		click(login, R.string.login);
		waitForStarted(login, PartiesActivity.class);
		// Saved by saveValues before the login and still there after it succeeded.
		assertEquals(DEMO, app().getPrefs().getString("username", null));
		assertNotNull(app().getSessionToken());
	}

	@Test
	public void loginWithAWrongPasswordAlertsAndStays() {
		LoginActivity login = launch(LoginActivity.class);
		// Called directly, bypassing the fields; the failed login must alert, leave the screen
		// open and forget the saved values.
		login.loginButtonTapped(DEMO, "wrong");
		assertAlert(login.getString(R.string.login_failed));
		assertFalse(login.isFinishing());
		assertFalse(app().userCredentialsSaved());
	}

	@Test
	public void loginWithEmptyFieldsAlerts() {
		LoginActivity login = launch(LoginActivity.class);
		login.loginButtonTapped("", "demo");
		assertAlert(login.getString(R.string.please_enter_email));
		// A single space is not text, so both fields count as missing.
		login.loginButtonTapped(" ", "");
		assertAlert(login.getString(R.string.please_enter_email_and_password));
		login.loginButtonTapped(DEMO, "");
		assertAlert(login.getString(R.string.please_enter_password));
	}

	@Test
	public void loginJustRegisteredLogsInWithTheGivenValues() {
		// The path a finished registration takes: justRegistered makes onCreate log in at once
		// with these extras.
		Intent intent = new Intent(app(), LoginActivity.class).putExtra("justRegistered", true).putExtra("username", DEMO).putExtra("password", "demo");
		waitForStarted(launch(LoginActivity.class, intent), PartiesActivity.class);
	}

	@Test
	public void loginMenuOpensRegistrationAndForgotPassword() {
		LoginActivity login = launch(LoginActivity.class);
		Menu menu = new RoboMenu(login);
		login.onCreateOptionsMenu(menu);
		// Only LoginActivity's own two entries, since it does not add the base menu.
		assertEquals(2, menu.size());
		// Index 0 carries id 0, which opens registration; index 1 opens the forgotten password
		// screen.
		login.onOptionsItemSelected(menu.getItem(0));
		waitForStarted(login, RegistrationActivity.class);
		login.onOptionsItemSelected(menu.getItem(1));
		waitForStarted(login, ForgotPasswordActivity.class);
	}

	@Test
	public void registerStoresTheUserAndLogsIn() {
		// A fresh email on each run, so the service does not know it yet.
		String email = newEmail();
		RegistrationActivity registration = withSession(launch(RegistrationActivity.class));
		type(registration, R.id.editEmail, email);
		type(registration, R.id.editPassword, "secret");
		assertHidden(registration);
		click(registration, R.string.register);
		AlertDialog alert = waitForAlert();
		assertEquals("Welcome " + email + ", your account has been made", message(alert));
		assertEquals(email, app().getPrefs().getString("username", null));
		assertEquals("pba/users/" + email, app().getMqttDto().getTopic());
		// The MQTT service must already be started before the welcome alert is confirmed.
		assertEquals(MqttService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		pressOk(alert);
		// Pressing OK must lead to LoginActivity with justRegistered, which then logs in and
		// reaches parties.
		Intent login = waitForStarted(registration, LoginActivity.class);
		assertTrue(login.getBooleanExtra("justRegistered", false));
		waitForStarted(launch(LoginActivity.class, login), PartiesActivity.class);
	}

	@Test
	public void registerAKnownEmailAlertsRegistrationError() {
		RegistrationActivity registration = withSession(launch(RegistrationActivity.class));
		// DEMO already exists, so the service refuses it.
		registration.registerButtonTapped(DEMO, "other");
		assertAlert(registration.getString(R.string.registration_error));
	}

	@Test
	public void registerWithEmptyFieldsAlerts() {
		RegistrationActivity registration = launch(RegistrationActivity.class);
		registration.registerButtonTapped("", "secret");
		assertAlert(registration.getString(R.string.please_enter_email));
		registration.registerButtonTapped("", "");
		assertAlert(registration.getString(R.string.please_enter_email_and_password));
		// A password of one space counts as missing, just as it does in login.
		registration.registerButtonTapped(newEmail(), " ");
		assertAlert(registration.getString(R.string.please_enter_password));
	}

	@Test
	public void forgotPasswordOfARegisteredEmailShowsTheMessageAndCloses() {
		ForgotPasswordActivity forgot = withSession(launch(ForgotPasswordActivity.class));
		type(forgot, R.id.editEmail, DEMO);
		click(forgot, R.string.submit);
		AlertDialog alert = waitForAlert();
		assertEquals("A mail to reset your password has been sent to " + DEMO, message(alert));
		pressOk(alert);
		// OK on the alert must close the screen.
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void forgotPasswordAlertsEmptyAndUnknownEmails() {
		ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
		// A blank address alerts without a session; the unknown address needs one because it
		// reaches the service.
		forgot.forgotPasswordButtonTapped(" ");
		assertAlert(forgot.getString(R.string.please_enter_email));
		withSession(forgot).forgotPasswordButtonTapped("nobody@pba.test");
		assertAlert(forgot.getString(R.string.forgot_password_name_incorrect));
		// An unknown address leaves the screen open.
		assertFalse(forgot.isFinishing());
	}

	@Test
	public void settingsEntriesOpenAboutProfileAndNotifications() {
		SettingsActivity settings = launch(SettingsActivity.class);
		// Each entry, clicked by its text, must start its own screen from settings.
		click(settings, R.string.about);
		waitForStarted(settings, AboutActivity.class);
		click(settings, R.string.profile);
		waitForStarted(settings, ProfileActivity.class);
		click(settings, R.string.notifications);
		waitForStarted(settings, NotificationsActivity.class);
	}

	@Test
	public void aboutOpensTheWebsite() {
		AboutActivity about = launch(AboutActivity.class);
		// Clicking the button must send an ACTION_VIEW intent whose data is exactly the
		// website_url string.
		click(about, R.string.about_visit_the_website);
		Intent website = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals(about.getString(R.string.website_url), website.getDataString());
		TextView description = about.findViewById(R.id.txtDescription);
		// The description must be drawn in the theme's background text colour.
		assertEquals(app().getPbaTheme().getBackgroundTextColor(), description.getCurrentTextColor());
	}

	@Test
	public void notificationsShowsItsView() {
		NotificationsActivity notifications = launch(NotificationsActivity.class);
		// The view must contain the text offering push notifications somewhere in the window.
		assertNotNull(withText(notifications.getWindow().getDecorView(), notifications.getString(R.string.notifications_enable_push_notifications)));
	}

	@Test
	public void profileSavesTheNamesOnBack() {
		// Built with a controller, so the set-up activity can receive onBackPressed directly.
		ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
		type(controller.get(), R.id.editFirstName, "Anna");
		type(controller.get(), R.id.editLastName, "Jansen");
		controller.get().onBackPressed();
		// Going back must save the names under "firstname" and "lastname".
		assertEquals("Anna", app().getPrefs().getString("firstname", null));
		assertEquals("Jansen", app().getPrefs().getString("lastname", null));
	}

	@Test
	public void profileLogoutForgetsTheCredentialsAndShowsLogin() {
		saveDemoCredentials();
		// Credentials and a token are set first, so the logout has something to clear.
		app().setSessionToken("session");
		ProfileActivity profile = launch(ProfileActivity.class);
		click(profile, R.string.profile_logout);
		assertFalse(app().userCredentialsSaved());
		assertNull(app().getSessionToken());
		// The login screen must be the next activity the app starts.
		assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileForgotPasswordOpensForgotPassword() {
		ProfileActivity profile = launch(ProfileActivity.class);
		// The profile's forgotten password entry must open the same screen that login uses.
		click(profile, R.string.forgot_password);
		waitForStarted(profile, ForgotPasswordActivity.class);
	}
}
