/*
 * Reads a party reference from media data. partyId is required, partyName falls back to "" and the
 * start text to null when absent; being Serializable, it can travel in an Intent.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media of one party, as it names its party.
 */
public class PartyMediaDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partyId;
	private String partyName;
	private String infoStartDateTime;

	public PartyMediaDto(JSONObject json) throws JSONException {
		partyId = json.getString("partyId");
		partyName = json.optString("partyName");
		// Left as text, with no date check here.
		infoStartDateTime = json.optString("infoStartDateTime", null);
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getInfoStartDateTime() {
		return infoStartDateTime;
	}
}
