package nl.pribetec.pba.controller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.dto.GetArtistsResultDto;
import nl.pribetec.pba.dto.LoginUserResultDto;
import nl.pribetec.pba.dto.MediaCollectionDto;
import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.dto.PamDto;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.UserDto;
import nl.pribetec.pba.dto.UsersDto;
import nl.pribetec.pba.utils.Log;

/**
 * Turns the web service's JSON answers into DTOs. Text that is not the expected JSON gives null.
 * A page of items is an object with "collection", the items, and "total", how many there are.
 */
public final class JsonParser {

	private interface ItemParser<T> {
		T parse(JSONObject json) throws JSONException;
	}

	private JsonParser() {
	}

	private static <T> ArrayList<T> parseCollection(JSONObject json, ItemParser<T> parser) throws JSONException {
		JSONArray array = json.getJSONArray("collection");
		ArrayList<T> collection = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			collection.add(parser.parse(array.getJSONObject(i)));
		}
		return collection;
	}

	public static GetArtistsResultDto parseGetArtistsResult(String json) {
		try {
			JSONObject result = new JSONObject(json);
			return new GetArtistsResultDto(parseCollection(result, ArtistDto::new), result.getInt("total"));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static ArtistDto parseGetArtistDetail(String json) {
		try {
			return new ArtistDto(new JSONObject(json));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static ArrayList<PartyDto> parseGetParties(String json) {
		try {
			return parseCollection(new JSONObject(json), PartyDto::new);
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	/**
	 * The total of a page of items, or 0.
	 */
	public static int parseTotal(String json) {
		try {
			return new JSONObject(json).getInt("total");
		} catch (JSONException e) {
			return 0;
		}
	}

	public static MediaCollectionDto parseGetMediaResult(String json) {
		try {
			JSONObject result = new JSONObject(json);
			return new MediaCollectionDto(parseCollection(result, MediaDto::new), result.getInt("total"));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static LoginUserResultDto parseLoginUserResult(String json) {
		try {
			return new LoginUserResultDto(new JSONObject(json));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static String parseMessage(String json) {
		try {
			return new JSONObject(json).optString("message");
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static PamDto parseGetPam(String json) {
		try {
			return new PamDto(new JSONObject(json));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static UsersDto parseWhoAtParty(String json) {
		try {
			return new UsersDto(parseCollection(new JSONObject(json), UserDto::new));
		} catch (JSONException e) {
			return failed(json, e);
		}
	}

	public static boolean parseIsAllowed(String json) {
		try {
			return new JSONObject(json).getBoolean("allowed");
		} catch (JSONException e) {
			failed(json, e);
			return false;
		}
	}

	private static <T> T failed(String json, JSONException e) {
		Log.e("Unexpected answer " + json + ": " + e.getMessage());
		return null;
	}
}
