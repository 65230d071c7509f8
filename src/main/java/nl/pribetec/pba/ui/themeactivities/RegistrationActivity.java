/*
 * Registers a new user from an email and password entered in the theme's register view. Three
 * entry points run the same empty-field checks and pass valid input to doRegisterCall. That method
 * shows a progress dialog and calls the web service, or runs loginApp first when the network check
 * fails and retries from onSuccesPBAOrganisationAndUserLogin. On success the credentials are
 * saved, the returned MQTT settings are stored in the app and the MQTT service starts. After the
 * server's message is shown, the screen can hand over to LoginActivity with the new credentials.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.controller.mqtt.MqttService;
import nl.pribetec.pba.dto.LoginUserResultDto;
import nl.pribetec.pba.theme.IPBARegisterView;
import nl.pribetec.pba.theme.PBARegisterViewBase;
import nl.pribetec.pba.theme.PBATheme;

import org.springframework.util.StringUtils;

/**
 * The activity to register a user for the application
 * 
 */
public class RegistrationActivity extends AbstractActivity implements WsCallBack, IPBARegisterView {

	private PBARegisterViewBase registerView;

	static public String LOG = "nl.pribetec.pba";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PBATheme theme = this.getPBATheme();
		registerView = theme.getRegisterView(this);
		registerView.setCallback(this);
		setContentView(registerView);
	}

	public void doRegister(final View view) {
		EditText email = (EditText) findViewById(R.id.editEmail);
		EditText password = (EditText) findViewById(R.id.editPassword);

		// An empty or whitespace-only email gets its own message, or a combined one when the
		// password is blank too; the call is made only when both have text.
		if (!StringUtils.hasText(email.getEditableText().toString())) {
			if (StringUtils.hasText(password.getEditableText().toString())) {
				showAlertDialog(this, this.getString(R.string.please_enter_email));
			} else {
				showAlertDialog(this, this.getString(R.string.please_enter_email_and_password));
			}
		} else if (!StringUtils.hasText(password.getEditableText().toString())) {
			showAlertDialog(this, this.getString(R.string.please_enter_password));
		} else {
			doRegisterCall(email.getEditableText().toString(), password.getEditableText().toString());
		}
	}

	public void RegisterButtonTapped(String email, String password) {
		if (!StringUtils.hasText(email)) {
			if (StringUtils.hasText(password)) {
				showAlertDialog(this, this.getString(R.string.please_enter_email));
			} else {
				showAlertDialog(this, this.getString(R.string.please_enter_email_and_password));
			}
		} else if (!StringUtils.hasText(password)) {
			showAlertDialog(this, this.getString(R.string.please_enter_password));
		} else {
			doRegisterCall(email, password);
		}
	}

	private void doRegisterCall(final String email, final String password) {
		// Check if we have a internet connection
		if (preCheckNetworkCall()) {
			// Hidden again in both onError and onSuccessful.
			showProgressDialog("");
			// Call the web service to register the user
			WsApi.registerUser(this, email, password);

		} else {
			// We need to login the app first
			loginApp();
		}
	}

	@Override
	public void onError(final WsResponse response) {
		hideProgressDialog();
		super.handleWsError(response);

		// Unreachable-server and no-connection statuses get only handleWsError; every other
		// failure also shows the generic registration error alert.
		if (response.getStatus() != WsResponse.Status.SERVER_UNAVAILABLE && response.getStatus() != WsResponse.Status.NO_INTERNET_CONNECTION) {
			showAlertDialog(this, getString(R.string.registration_error));
		}

	}

	@Override
	public void onSuccessful(final WsResponse response) {
		hideProgressDialog();
		Object result = response.getEntity();

		// The credentials are read back from the fields by id rather than taken from the request,
		// so the text in the fields now is what gets saved and forwarded.
		final EditText email = (EditText) findViewById(R.id.editEmail);
		final EditText password = (EditText) findViewById(R.id.editPassword);

		// Save the user credentials when registration is successful
		saveValues(email.getEditableText().toString(), password.getEditableText().toString());

		// The response is parsed as a login result, and its MQTT data is stored in the app before
		// the MQTT service is started.
		LoginUserResultDto dto = JsonParser.parseLoginUserResult(result.toString());
		// Store the mqtt data in the app
		PBAApp.getInstance().setMqttDto(dto.getMqtt());

		// Start the mqtt service
		Intent mqttService = new Intent(this, MqttService.class);
		startService(mqttService);

		Handler showPartiesHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				// Only a message whose what is 0 leaves this screen: it finishes and opens
				// LoginActivity flagged justRegistered, with the email and password currently in
				// the fields.
				if (msg != null && msg.what == 0) {
					finish();
					Intent i = new Intent(RegistrationActivity.this, LoginActivity.class);
					i.putExtra("justRegistered", true);
					i.putExtra("username", email.getEditableText().toString());
					i.putExtra("password", password.getEditableText().toString());
					startActivity(i);
				}
			}
		};

		// The alert shows the server's message and is given the handler above, which acts only on
		// a message whose what is 0.
		showAlertDialog(this, JsonParser.parseMessage(result.toString()), showPartiesHandler);
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {

		// Reached after loginApp succeeds; registration is retried with the current field text,
		// without the empty-field checks.
		EditText email = (EditText) findViewById(R.id.editEmail);
		EditText password = (EditText) findViewById(R.id.editPassword);

		// Check if we have a internet connection
		doRegisterCall(email.getEditableText().toString(), password.getEditableText().toString());

	}

	@Override
	public void registerButtonTapped(String username, String password) {
		// Same checks as RegisterButtonTapped and doRegister, applied to the values the theme view
		// passes in.
		if (!StringUtils.hasText(username)) {
			if (StringUtils.hasText(password)) {
				showAlertDialog(this, this.getString(R.string.please_enter_email));
			} else {
				showAlertDialog(this, this.getString(R.string.please_enter_email_and_password));
			}
		} else if (!StringUtils.hasText(password)) {
			showAlertDialog(this, this.getString(R.string.please_enter_password));
		} else {
			doRegisterCall(username, password);
		}
	}
}
