/*
 * Tests the artist list and artist detail screens against the web service. Before each test, demo
 * credentials are saved so the screens can fetch data. The list test checks that all pages arrive
 * and that a tap passes the artist on. The detail tests check the filled-in fields, and that an
 * unknown artist leaves the screen open and mostly empty.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.ui.themeactivities.ArtistActivity;
import nl.pribetec.pba.ui.themeactivities.ArtistsActivity;
import nl.pribetec.pba.utils.DatesUtils;

public class ArtistsTest extends AppTest {

	@Before
	public void logIn() {
		// commit writes synchronously, so the credentials are stored before any screen is
		// launched.
		app().getPrefs().edit().putString("username", "demo@pba.test").putString("password", "demo").commit();
	}

	@Test
	public void artistsListShowsEveryPageAndOpensAnArtist() {
		ArtistsActivity artists = launch(ArtistsActivity.class);
		// "Lux Motion" is the test's marker that the last page has been shown, after which exactly
		// 12 texts are expected, with "DJ Aurora" first.
		waitUntil(() -> texts(artists.findViewById(android.R.id.content)).contains("Lux Motion"));
		List<String> names = texts(artists.findViewById(android.R.id.content));
		assertEquals(12, names.size());
		assertEquals("DJ Aurora", names.get(0));
		withText(artists.getWindow().getDecorView(), "Cleo Waves").performClick();
		Intent intent = waitForStarted(artists, ArtistActivity.class);
		// The tapped row's artist travels as a serializable extra, and a3 is the id expected for
		// Cleo Waves.
		assertEquals("a3", ((ArtistDto) intent.getSerializableExtra("artist")).getId());
	}

	private static String text(ArtistActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void artistScreenShowsTheDetail() throws Exception {
		// Only id and name are given, so every other field must come from the service's answer.
		ArtistDto given = new ArtistDto(new JSONObject("{id: 'a4', name: 'Dex Nova'}"));
		ArtistActivity artist = launch(ArtistActivity.class, new Intent(app(), ArtistActivity.class).putExtra("artist", given));
		// The name comes straight from the extra and shows before any answer arrives.
		assertEquals("Dex Nova", text(artist, R.id.txtArtistName));
		// A non-empty genre is the sign that the detail answer has been applied to the screen.
		waitUntil(() -> text(artist, R.id.txtArtistGenre).length() > 0);
		assertEquals(DatesUtils.formatLongDateWithYears("1988-01-09", artist), text(artist, R.id.txtDateOfBirth));
		// The date shows as a long date followed by the current age, so the age digits are matched
		// loosely.
		assertTrue(text(artist, R.id.txtDateOfBirth).matches("January 9, 1988 \\(\\d+ years\\)"));
		assertEquals("Male", text(artist, R.id.txtArtistGender));
		assertEquals("France", text(artist, R.id.txtArtistCountry));
		assertEquals("Paris", text(artist, R.id.txtArtistLocation));
		assertEquals("Electro, Disco", text(artist, R.id.txtArtistGenre));
		ImageView picture = artist.findViewById(R.id.imgArtist);
		// The picture loads asynchronously, so its drawable is waited for rather than asserted at
		// once.
		waitUntil(() -> picture.getDrawable() != null);
	}

	@Test
	public void unknownArtistEndsInTheErrorPath() throws Exception {
		ArtistDto given = new ArtistDto(new JSONObject("{id: 'a99', name: 'Nobody'}"));
		ArtistActivity artist = launch(ArtistActivity.class, new Intent(app(), ArtistActivity.class).putExtra("artist", given));
		// A dismissed progress dialog means the request for a99 has finished; after that, the
		// screen still shows the name from the extra and an empty genre.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Nobody", text(artist, R.id.txtArtistName));
		assertEquals("", text(artist, R.id.txtArtistGenre));
		assertFalse(artist.isFinishing());
	}
}
