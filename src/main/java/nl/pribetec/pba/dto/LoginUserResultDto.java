/*
 * Reads a login or registration answer in which every field is optional.
 */
package nl.pribetec.pba.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a login or a registration: the session, a message and the MQTT data.
 */
public class LoginUserResultDto {

	private String token;
	private String message;
	private MqttDto mqtt;

	public LoginUserResultDto(JSONObject json) throws JSONException {
		// A missing token stays null, so callers can tell that no session came back.
		token = json.optString("token", null);
		message = json.optString("message");
		// Only a present "mqtt" object is parsed. One that lacks host, port or topic throws and
		// fails the whole answer.
		mqtt = json.has("mqtt") ? new MqttDto(json.getJSONObject("mqtt")) : null;
	}

	public String getToken() {
		return token;
	}

	public String getMessage() {
		return message;
	}

	public MqttDto getMqtt() {
		return mqtt;
	}
}
