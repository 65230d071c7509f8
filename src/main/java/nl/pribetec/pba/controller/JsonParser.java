/*
 * Converts the web service's JSON bodies into DTOs through one shared path. Each public method
 * hands a small Parser, either a lambda or a DTO constructor, to parse, which builds the
 * JSONObject and turns any JSONException into a logged null. Paged answers use parseCollection on
 * the "collection" array and read "total" alongside it. Callers must handle a null result, except
 * from parseTotal and parseIsAllowed, which map it to 0 and false.
 */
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

	/**
	 * Any DTO constructor that takes a JSONObject fits here directly, as ArtistDto::new does.
	 */
	private interface Parser<T> {
		T parse(JSONObject json) throws JSONException;
	}

	private JsonParser() {
	}

	/**
	 * A required field missing from a single item fails the whole answer, not just that item,
	 * because the exception is only caught here.
	 */
	private static <T> T parse(String json, Parser<T> parser) {
		try {
			return parser.parse(new JSONObject(json));
		} catch (JSONException e) {
			Log.e("Unexpected answer " + json + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Throws when "collection" is missing or is not an array. An empty array gives an empty list,
	 * and the items keep their order.
	 */
	private static <T> ArrayList<T> parseCollection(JSONObject json, Parser<T> parser) throws JSONException {
		JSONArray array = json.getJSONArray("collection");
		ArrayList<T> collection = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			collection.add(parser.parse(array.getJSONObject(i)));
		}
		return collection;
	}

	public static GetArtistsResultDto parseGetArtistsResult(String json) {
		return parse(json, result -> new GetArtistsResultDto(parseCollection(result, ArtistDto::new), result.getInt("total")));
	}

	public static ArtistDto parseGetArtistDetail(String json) {
		return parse(json, ArtistDto::new);
	}

	public static ArrayList<PartyDto> parseGetParties(String json) {
		return parse(json, result -> parseCollection(result, PartyDto::new));
	}

	/**
	 * The total of a page of items, or 0.
	 */
	public static int parseTotal(String json) {
		Integer total = parse(json, result -> result.getInt("total"));
		// Unboxing is only safe after the null check; text that does not parse gives 0 rather than
		// a NullPointerException.
		return total == null ? 0 : total;
	}

	public static MediaCollectionDto parseGetMediaResult(String json) {
		return parse(json, result -> new MediaCollectionDto(parseCollection(result, MediaDto::new), result.getInt("total")));
	}

	public static LoginUserResultDto parseLoginUserResult(String json) {
		return parse(json, LoginUserResultDto::new);
	}

	public static String parseMessage(String json) {
		// optString gives an empty string, not null, when "message" is absent. WsApi then falls
		// back to the raw body.
		return parse(json, result -> result.optString("message"));
	}

	public static PamDto parseGetPam(String json) {
		return parse(json, PamDto::new);
	}

	public static UsersDto parseWhoAtParty(String json) {
		return parse(json, result -> new UsersDto(parseCollection(result, UserDto::new)));
	}

	public static boolean parseIsAllowed(String json) {
		// Boolean.TRUE.equals turns the null from unparseable text or a missing key into false.
		return Boolean.TRUE.equals(parse(json, result -> result.getBoolean("allowed")));
	}
}
