/*
 * Parsed from one item of the parties page. Only "id" is required, and a missing one fails the
 * whole page. The name falls back to "", while the logo and the start fall back to null.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A party; its start is yyyy-MM-dd with an optional time.
 */
public class PartyDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String logo;
	private String infoStartDateTime;

	public PartyDto(JSONObject json) throws JSONException {
		id = json.getString("id");
		name = json.optString("name");
		logo = json.optString("logo", null);
		// Kept as the service's text and not parsed here.
		infoStartDateTime = json.optString("infoStartDateTime", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getInfoStartDateTime() {
		return infoStartDateTime;
	}
}
