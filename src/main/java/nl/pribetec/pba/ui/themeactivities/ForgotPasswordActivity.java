/*
 * Sends a password request by email through a themed view. The view's button handler and doSubmit
 * both check that text was entered and show a progress dialog. They then send forgotPassword, or
 * changePassword when token is set, or run the app login when the network pre-check fails. The
 * server's message is shown in an alert whose close finishes the screen, and when a token was used
 * it first opens the login screen.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.theme.IPBAForgotPasswordView;
import nl.pribetec.pba.theme.PBAForgotPasswordViewBase;
import nl.pribetec.pba.theme.PBATheme;

import org.springframework.util.StringUtils;

public class ForgotPasswordActivity extends AbstractActivity implements WsCallBack, IPBAForgotPasswordView {
	
	/**
	 * Picks between the two requests; while null, the entered address is sent as a reset request.
	 */
	private String token = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		PBATheme theme = getPBATheme();
		PBAForgotPasswordViewBase forgotPassword = theme.getForgotPasswordView(this);
		// set callback
		forgotPassword.setCallback(this);
		
		setContentView(forgotPassword);
    } 
    
    public void doSubmit(View view) {
        EditText email = (EditText) findViewById(R.id.editEmail);
        // Blank or whitespace-only input stops here with an alert, and no request is sent.
        if(!StringUtils.hasText(email.getEditableText().toString())) {
    		AbstractActivity.showAlertDialog(this, getString(R.string.please_enter_email));
    		return;
        } 

        // The dialog is shown before the network check, so on the login path it stays up until the
        // repeated request answers in one of the callbacks.
        showProgressDialog("");
        if(token == null) {
            if(preCheckNetworkCall())
            	WsApi.forgotPassword(this, email.getEditableText().toString());
            else {
            	loginApp();
            }
        }
        else {
            if(preCheckNetworkCall())
            	WsApi.changePassword(this, token, email.getEditableText().toString());
            else {
            	loginApp();
            }
        }
    }
    @Override
    public void forgotPasswordButtonTapped(String emailAdress){
        if(!StringUtils.hasText(emailAdress)) {
    		AbstractActivity.showAlertDialog(this, getString(R.string.please_enter_email));
    		return;
        } 

        showProgressDialog("");
        if(token == null) {
            if(preCheckNetworkCall())
            	WsApi.forgotPassword(this, emailAdress);
            else {
            	loginApp();
            }
        }
        else {
            if(preCheckNetworkCall())
            	WsApi.changePassword(this, token, emailAdress);
            else {
            	loginApp();
            }
        }
    }
    
	@Override
	public void onSuccessful(WsResponse response) {
		hideProgressDialog();
		Object result = response.getEntity();
		String message = JsonParser.parseMessage(result.toString());
		// A reply without message text shows nothing and leaves the screen open.
		if(StringUtils.hasText(message)) {
			Handler closeActivityHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Only a message with what 0 from the alert closes the screen.
					if(msg != null && msg.what == 0) {
						if(token != null) {					
							// after a password change, go back to the login screen
							Intent i = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
							startActivity(i);
						}
						finish();
					}
				}
			};    		

			showAlertDialog(this, message, closeActivityHandler);
		}
	}

	@Override
	public void onError(WsResponse response) {
		hideProgressDialog();
		super.handleWsError(response);
		       
		// Connection failures get only the shared handling; every other failure also shows the
		// message that the entry was not accepted.
		if(response.getStatus() != WsResponse.Status.SERVER_UNAVAILABLE && 
				response.getStatus() != WsResponse.Status.NO_INTERNET_CONNECTION) {
			AbstractActivity.showAlertDialog(this, getString(R.string.forgot_password_name_incorrect));
		}
		
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
        // Repeats the request after login by reading the field again; no new dialog is shown,
        // because the one from the submit is still up.
        EditText email = (EditText) findViewById(R.id.editEmail);
        if(token == null) {
            WsApi.forgotPassword(this, email.getEditableText().toString());
        }
        else {
            WsApi.changePassword(this, token, email.getEditableText().toString());
        }		
	}
}
