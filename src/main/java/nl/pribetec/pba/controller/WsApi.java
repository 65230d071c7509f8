/*
 * Issues the web service requests. The public methods only build a path and, for POSTs, name and
 * value pairs, and every one ends in call. call checks connectivity and reads the base URL and
 * session on the calling thread. It then runs the HTTP exchange on a pooled thread and passes the
 * WsResponse to deliver, which posts it to the main looper and picks onSuccessful or onError by
 * status. Callers get their answer only through the callback, even when there is no network.
 */
package nl.pribetec.pba.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.WsResponse.Status;

/**
 * The calls of the web service. Each request runs off the main thread; its callback runs on the
 * main thread. The session of the last login goes with every request. An error's entity is the
 * service's message, or the body as it came when that holds none.
 */
public final class WsApi {

	/**
	 * A cached pool runs requests in parallel, so their answers can arrive in a different order
	 * than they were sent.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper; deliver posts through it so that callbacks may touch views.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private WsApi() {
	}

	public static boolean isNetworkAvailable(Context context) {
		// getActiveNetworkInfo returns null when no network is active, and that counts as
		// unavailable.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void loginOrganisation(WsCallBack callback, String organisation) {
		post(callback, "organisation/login", "organisation", organisation);
	}

	public static void login(WsCallBack callback, String username, String password) {
		post(callback, "login", "username", username, "password", password);
	}

	public static void registerUser(WsCallBack callback, String email, String password) {
		post(callback, "register", "email", email, "password", password);
	}

	public static void forgotPassword(WsCallBack callback, String email) {
		post(callback, "forgotPassword", "email", email);
	}

	public static void changePassword(WsCallBack callback, String token, String password) {
		post(callback, "changePassword", "token", token, "password", password);
	}

	public static void getArtists(WsCallBack callback, int offset, int size) {
		// page builds, for offset 20 and size 10, "artists?offset=20&size=10".
		call(callback, "GET", page("artists", offset, size), null);
	}

	public static void getArtist(WsCallBack callback, String artistId) {
		// Uri.encode escapes slashes and spaces, so an id cannot change the path it is placed in.
		call(callback, "GET", "artists/" + Uri.encode(artistId), null);
	}

	public static void getParties(WsCallBack callback, int offset, int size) {
		call(callback, "GET", page("parties", offset, size), null);
	}

	public static void getPartyPictures(WsCallBack callback, String partyId, int offset, int size) {
		call(callback, "GET", page("parties/" + Uri.encode(partyId) + "/pictures", offset, size), null);
	}

	public static void getPartyVideos(WsCallBack callback, String partyId, int offset, int size) {
		call(callback, "GET", page("parties/" + Uri.encode(partyId) + "/videos", offset, size), null);
	}

	public static void obtainPAMID(WsCallBack callback) {
		// No pairs are given, so the body is an empty JSON object, "{}".
		post(callback, "pam");
	}

	public static void whoAtParty(WsCallBack callback, String pamId) {
		call(callback, "GET", "pams/" + Uri.encode(pamId) + "/whoAtParty", null);
	}

	public static void inviteForChatting(WsCallBack callback, String pamId, String name) {
		post(callback, "pams/" + Uri.encode(pamId) + "/invitations", "name", name);
	}

	public static void declineInviteForChatting(WsCallBack callback, String pamId, String invitationId) {
		post(callback, "pams/" + Uri.encode(pamId) + "/invitations/" + Uri.encode(invitationId) + "/decline");
	}

	public static void isAllowedToUseService(WsCallBack callback, String pamId) {
		call(callback, "GET", "pams/" + Uri.encode(pamId) + "/allowed", null);
	}

	private static String page(String path, int offset, int size) {
		return path + "?offset=" + offset + "&size=" + size;
	}

	/**
	 * Posts a JSON object made of the given name and value pairs.
	 */
	private static void post(WsCallBack callback, String path, String... namesAndValues) {
		// Pairs are read two at a time: ("email", e, "password", p) gives
		// {"email":e,"password":p}. The count must be even; an odd count ends in an
		// ArrayIndexOutOfBoundsException on the last name.
		JSONObject body = new JSONObject();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				body.put(namesAndValues[i], namesAndValues[i + 1]);
			}
		} catch (JSONException e) {
			// The checked exception is rethrown unchecked, so the public methods need no try.
			throw new IllegalArgumentException(e);
		}
		call(callback, "POST", path, body.toString());
	}

	private static void call(final WsCallBack callback, final String method, final String path, final String body) {
		final PBAApp app = PBAApp.getInstance();
		// Offline, no request is made, but the callback still comes, through onError with
		// NO_INTERNET_CONNECTION and an empty entity.
		if (!isNetworkAvailable(app)) {
			deliver(callback, new WsResponse(Status.NO_INTERNET_CONNECTION, ""));
			return;
		}
		// Paths carry no leading slash, so the base URL resource has to end in one.
		final String url = app.getString(R.string.ws_base_url) + path;
		// Read now, on the caller's thread, so a logout after this point still sends the old token
		// with this request.
		final String session = app.getSessionToken();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				WsResponse response;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// 10 s to connect and 30 s per read. A timeout is an IOException and ends as
					// SERVER_UNAVAILABLE.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(30000);
					connection.setRequestMethod(method);
					if (session != null) {
						connection.setRequestProperty("X-Session", session);
					}
					// Only post passes a body; GET calls pass null, and nothing is written.
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(body.getBytes(StandardCharsets.UTF_8));
						}
					}
					int code = connection.getResponseCode();
					// HttpURLConnection throws from getInputStream for codes of 400 and up, so the
					// error stream is read instead. That stream can be null, which read turns into
					// "".
					String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
					// For example, 200 and 302 give OK, 404 gives ERROR and 503 gives
					// SERVER_UNAVAILABLE.
					Status status = code < 400 ? Status.OK : code >= 500 ? Status.SERVER_UNAVAILABLE : Status.ERROR;
					// A 400 with {"message":"x"} gives the entity "x". A 500 with an HTML page
					// holds no JSON, so parseMessage logs and returns null, and the page itself
					// becomes the entity.
					String message = status == Status.OK ? null : JsonParser.parseMessage(text);
					response = new WsResponse(status, TextUtils.isEmpty(message) ? text : message);
				} catch (IOException e) {
					// getMessage can be null, and String.valueOf then gives the text "null".
					response = new WsResponse(Status.SERVER_UNAVAILABLE, String.valueOf(e.getMessage()));
				}
				deliver(callback, response);
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream input = in) {
			byte[] buffer = new byte[4096];
			// The loop ends when read returns -1. read returns 0 only for an empty buffer, and
			// this buffer is never empty.
			for (int n; (n = input.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
		return out.toString("UTF-8");
	}

	private static void deliver(final WsCallBack callback, final WsResponse response) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				// Only OK reaches onSuccessful; every other status goes to onError.
				if (response.getStatus() == Status.OK) {
					callback.onSuccessful(response);
				} else {
					callback.onError(response);
				}
			}
		});
	}
}
