/*
 * Reads a report whose date and title are both optional and become "" when absent. The date stays
 * text and is not checked.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report on a party: its date and title.
 */
public class PartyReportDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String date;
	private String title;

	public PartyReportDto(JSONObject json) throws JSONException {
		date = json.optString("date");
		title = json.optString("title");
	}

	public String getDate() {
		return date;
	}

	public String getTitle() {
		return title;
	}
}
