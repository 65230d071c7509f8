/*
 * Builds an artist from one JSON object of the web service. Only "id" is required, and a missing
 * one throws and fails the whole answer in JsonParser. Being Serializable, it can be put into an
 * Intent or Bundle.
 */
package nl.pribetec.pba.dto;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An artist as the web service describes it; the date of birth is yyyy-MM-dd.
 */
public class ArtistDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String dateOfBirthday;
	private String gender;
	private String country;
	private String location;
	private String[] genres;
	private String logo;

	public ArtistDto(JSONObject json) throws JSONException {
		id = json.getString("id");
		// optString without a default gives "" for a missing name, so the text fields are never
		// null.
		name = json.optString("name");
		// With a null default, a missing date stays null, unlike the text fields around it.
		dateOfBirthday = json.optString("dateOfBirthday", null);
		gender = json.optString("gender");
		country = json.optString("country");
		location = json.optString("location");
		JSONArray array = json.optJSONArray("genres");
		// A missing "genres" gives an empty array, never null; ["rock","pop"] gives a length of 2.
		genres = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < genres.length; i++) {
			genres[i] = array.getString(i);
		}
		logo = json.optString("logo", null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDateOfBirthday() {
		return dateOfBirthday;
	}

	public String getGender() {
		return gender;
	}

	public String getCountry() {
		return country;
	}

	public String getLocation() {
		return location;
	}

	public String[] getGenres() {
		return genres;
	}

	public String getLogo() {
		return logo;
	}
}
