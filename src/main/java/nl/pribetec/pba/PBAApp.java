/*
 * Holds the process-wide state that the rest of the app reaches through getInstance: the active
 * theme, the session token of the last login, and the PAM and MQTT data handed out by the web
 * service. onCreate sets the static instance and the theme, so getInstance returns null until the
 * Application has been created. Saved credentials live in the private "pba" preferences. doLogout
 * clears them, drops the session, ends the chat connection and restarts at the login screen.
 */
package nl.pribetec.pba;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import nl.pribetec.pba.controller.XMPPManager;
import nl.pribetec.pba.dto.MqttDto;
import nl.pribetec.pba.dto.PamDto;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.theme.pbabasicblack.PBABasicBlackTheme;
import nl.pribetec.pba.ui.themeactivities.LoginActivity;

/**
 * The application: holds the theme, the saved credentials, the session of the web service and the
 * PAM and MQTT data that the web service handed out.
 */
public class PBAApp extends Application {

	/**
	 * Set once in onCreate and null before then.
	 */
	private static PBAApp instance;

	private PBATheme pbaTheme;
	/**
	 * WsApi sends this as X-Session on each request; null means the header is left out.
	 */
	private String sessionToken;
	private PamDto pamDto;
	private MqttDto mqttDto;

	public static PBAApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		pbaTheme = new PBABasicBlackTheme();
	}

	public PBATheme getPbaTheme() {
		return pbaTheme;
	}

	public SharedPreferences getPrefs() {
		return getSharedPreferences("pba", Context.MODE_PRIVATE);
	}

	public boolean userCredentialsSaved() {
		// Both keys must be present; a username on its own counts as not saved.
		return getPrefs().contains("username") && getPrefs().contains("password");
	}

	public void forgetCredentials() {
		// commit writes synchronously, so userCredentialsSaved returns false as soon as this
		// returns.
		getPrefs().edit().remove("username").remove("password").commit();
	}

	/**
	 * Forgets the saved credentials and the session, then shows the login screen.
	 */
	public void doLogout() {
		forgetCredentials();
		sessionToken = null;
		// The disconnect is only queued on XMPPManager's thread, so it may finish after the login
		// screen is shown.
		XMPPManager.getInstance().disconnect();
		Intent login = new Intent(this, LoginActivity.class);
		// NEW_TASK is required to start an activity from the Application context. CLEAR_TASK drops
		// the screens behind it, so Back cannot return into the ended session.
		login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(login);
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public PamDto getPamDto() {
		return pamDto;
	}

	public void setPamDto(PamDto pamDto) {
		this.pamDto = pamDto;
	}

	public MqttDto getMqttDto() {
		return mqttDto;
	}

	public void setMqttDto(MqttDto mqttDto) {
		this.mqttDto = mqttDto;
	}
}
