/*
 * Gives every themed screen the theme, a network and session check for web calls, a two-step
 * login, shared dialogs, the title and the main menu. loginApp first logs in the organisation,
 * then the user with the saved credentials. It stores the session token and MQTT settings in
 * PBAApp and ends in one of two hooks that subclasses override. Options menu entries appear only
 * after initMenu has been called.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.controller.mqtt.MqttService;
import nl.pribetec.pba.dto.LoginUserResultDto;
import nl.pribetec.pba.theme.PBATheme;

/**
 * What every screen shares: the theme, the checks before a web service call, the login with the
 * saved credentials, the dialogs, the title of the top bar and the options menu.
 */
public abstract class AbstractActivity extends Activity {

	/**
	 * MENU and MENU_TITLES are parallel: an entry's item id is its index, used for both its title
	 * and the screen it starts, so both arrays must keep the same length and order.
	 */
	private static final Class<?>[] MENU = { PartiesActivity.class, ArtistsActivity.class, ChatsActivity.class, SettingsActivity.class };
	private static final int[] MENU_TITLES = { R.string.parties, R.string.artists, R.string.chats, R.string.settings };

	/**
	 * One dialog per activity, created on first use and reused for every later message.
	 */
	private ProgressDialog progressDialog;
	/**
	 * False until initMenu, so a screen that never calls it gets no menu entries and leaves item
	 * selection to Activity.
	 */
	private boolean menu;

	public PBATheme getPBATheme() {
		return PBAApp.getInstance().getPbaTheme();
	}

	/**
	 * True when there is a network and the app is logged in to the web service.
	 */
	public boolean preCheckNetworkCall() {
		return preCheckNetworkCall(false);
	}

	/**
	 * With onlyNetwork, a network is enough.
	 */
	public boolean preCheckNetworkCall(boolean onlyNetwork) {
		// The network is checked first; the session token matters only when onlyNetwork is false,
		// so a network without a token gives false by default and true with onlyNetwork.
		return WsApi.isNetworkAvailable(this) && (onlyNetwork || PBAApp.getInstance().getSessionToken() != null);
	}

	/**
	 * Logs the app in to the web service as its organisation, which gives the session for the
	 * calls that need no user, then the user with the saved credentials. Ends in
	 * onSuccesPBAOrganisationAndUserLogin, or in onFailedPBAOrganisationAndUserLogin when either
	 * login fails or no credentials are saved.
	 */
	public void loginApp() {
		final PBAApp app = PBAApp.getInstance();
		// Built before the organisation call, so that call's success handler can chain straight
		// into the user login.
		final WsCallBack userLogin = new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				// The user login result carries a session token, which replaces the
				// organisation's, and the MQTT settings the app keeps.
				LoginUserResultDto result = JsonParser.parseLoginUserResult(response.getEntity().toString());
				app.setSessionToken(result.getToken());
				app.setMqttDto(result.getMqtt());
				onSuccesPBAOrganisationAndUserLogin();
			}

			@Override
			public void onError(WsResponse response) {
				onFailedPBAOrganisationAndUserLogin();
			}
		};
		WsApi.loginOrganisation(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				// The organisation's token is stored first; if the user login then fails, it stays
				// as the app's session token.
				app.setSessionToken(JsonParser.parseLoginUserResult(response.getEntity().toString()).getToken());
				if (app.userCredentialsSaved()) {
					SharedPreferences prefs = app.getPrefs();
					// Missing keys read as empty strings; these are the keys saveValues writes.
					WsApi.login(userLogin, prefs.getString("username", ""), prefs.getString("password", ""));
				} else {
					onFailedPBAOrganisationAndUserLogin();
				}
			}

			@Override
			public void onError(WsResponse response) {
				onFailedPBAOrganisationAndUserLogin();
			}
		}, getString(R.string.organisation));
	}

	/**
	 * Does nothing here; screens override it to carry on after a successful login.
	 */
	public void onSuccesPBAOrganisationAndUserLogin() {
	}

	/**
	 * The default only hides the progress dialog, so an override has to hide it itself.
	 */
	public void onFailedPBAOrganisationAndUserLogin() {
		hideProgressDialog();
	}

	public void saveValues(String username, String password) {
		// commit writes the preferences synchronously, so a loginApp right after this reads the
		// new values.
		PBAApp.getInstance().getPrefs().edit().putString("username", username).putString("password", password).commit();
	}

	public void startServices() {
		startService(new Intent(this, MqttService.class));
	}

	public void showProgressDialog(String message) {
		// Because the dialog is reused, a second call while it is shown only changes its message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Alerts when the server could not be reached or there is no connection; other errors are
	 * left to the caller.
	 */
	public void handleWsError(WsResponse response) {
		if (response.getStatus() == WsResponse.Status.SERVER_UNAVAILABLE) {
			showAlertDialog(this, getString(R.string.server_unavailable));
		} else if (response.getStatus() == WsResponse.Status.NO_INTERNET_CONNECTION) {
			showAlertDialog(this, getString(R.string.no_connection));
		}
	}

	public static void showAlertDialog(Context context, String message) {
		showAlertDialog(context, message, null);
	}

	/**
	 * OK sends the handler, if any, an empty message with what 0.
	 */
	public static void showAlertDialog(Context context, String message, final Handler handler) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (handler != null) {
					handler.sendEmptyMessage(0);
				}
			}
		}).show();
	}

	public void showTitle(int title) {
		showTitle(getString(title));
	}

	/**
	 * The layout set as content must contain txtTitle, or findViewById finds no view to write to.
	 */
	public void showTitle(String title) {
		((TextView) findViewById(R.id.txtTitle)).setText(title);
	}

	/**
	 * Gives this screen the options menu with the app's main screens. It touches no view, so it may
	 * be called before the content is set.
	 */
	public void initMenu() {
		// The flag is set before invalidateOptionsMenu, so the rebuilt menu sees it.
		menu = true;
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu options) {
		// The flag sits in the loop condition, so without initMenu no entries are added but the
		// superclass is still called.
		for (int i = 0; menu && i < MENU.length; i++) {
			options.add(Menu.NONE, i, i, MENU_TITLES[i]);
		}
		return super.onCreateOptionsMenu(options);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids outside MENU, such as those of entries other code added, go to the default handling.
		if (!menu || item.getItemId() >= MENU.length) {
			return super.onOptionsItemSelected(item);
		}
		// Starts the chosen screen on top of this one; this screen is not finished.
		startActivity(new Intent(this, MENU[item.getItemId()]));
		return true;
	}
}
