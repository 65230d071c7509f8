package nl.pribetec.pba.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the push messages for the user come from: the broker and the topic.
 */
public class MqttDto {

	private String host;
	private int port;
	private String topic;

	public MqttDto(JSONObject json) throws JSONException {
		host = json.getString("host");
		// getInt also accepts a numeric string such as "1883".
		port = json.getInt("port");
		topic = json.getString("topic");
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getTopic() {
		return topic;
	}
}
