/*
 * Parsed from one item of a media page. "id" and "url" are required, and a missing one fails the
 * whole page. A missing title becomes "" and a missing thumbnail becomes null.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture or a video of a party: its title, its address and, for a picture, its thumbnail.
 */
public class MediaDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String url;
	private String thumbnail;

	public MediaDto(JSONObject json) throws JSONException {
		id = json.getString("id");
		title = json.optString("title");
		url = json.getString("url");
		// Null rather than empty when absent, so check for null before loading it.
		thumbnail = json.optString("thumbnail", null);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
