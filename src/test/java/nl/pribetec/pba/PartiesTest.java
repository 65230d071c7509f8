/*
 * Tests the party screens against the web service, with demo credentials saved before each test.
 * They cover the list of parties, the choice between photos and videos, paged photos, a single
 * photo, the list of videos, a video page, and the alert shown for an unknown party. Screens below
 * the list are launched directly with a PartyDto extra built by withParty; p1 is a party the
 * service knows, and p9 is not.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.ui.themeactivities.PartiesActivity;
import nl.pribetec.pba.ui.themeactivities.PhotoActivity;
import nl.pribetec.pba.ui.themeactivities.PhotosActivity;
import nl.pribetec.pba.ui.themeactivities.VideosActivity;
import nl.pribetec.pba.ui.themeactivities.YoutubeVideoActivity;
import nl.pribetec.pba.utils.DatesUtils;

public class PartiesTest extends AppTest {

	@Before
	public void logIn() {
		app().getPrefs().edit().putString("username", "demo@pba.test").putString("password", "demo").commit();
	}

	private static Intent withParty(Class<?> type, String id) throws Exception {
		// Only id, name and start time are set, and the start time is where the long date shown by
		// the screens comes from.
		return new Intent(app(), type).putExtra("party", new PartyDto(new JSONObject("{id: '" + id + "', name: 'Summer Beats', infoStartDateTime: '2026-07-18T21:00:00'}")));
	}

	@Test
	public void partiesListOffersPicturesAndVideos() {
		PartiesActivity parties = launch(PartiesActivity.class);
		ListView list = parties.findViewById(R.id.listMedia);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		// getView builds the row directly; it is a single TextView holding the name and the long
		// start date on two lines.
		TextView first = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals("Summer Beats\nJuly 18, 2026", first.getText().toString());
		list.performItemClick(first, 0, 0);
		// Tapping a party opens a choice alert with two entries, and entry 1 leads to the videos.
		AlertDialog choice = waitForAlert();
		assertEquals(2, choice.getListView().getCount());
		shadowOf(choice).clickOnItem(1);
		Intent videos = waitForStarted(parties, VideosActivity.class);
		// The chosen party is passed on to the videos screen.
		assertEquals("p1", ((PartyDto) videos.getSerializableExtra("party")).getId());
	}

	@Test
	public void picturesArePagedAndOpenOne() throws Exception {
		PhotosActivity photos = launch(PhotosActivity.class, withParty(PhotosActivity.class, "p1"));
		GridView grid = photos.findViewById(R.id.gridPictures);
		// The first page holds 20 pictures.
		waitUntil(() -> grid.getCount() == 20);
		// The listener is called directly with a null view and position 0, i.e. the first picture.
		grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
		Intent intent = waitForStarted(photos, PhotoActivity.class);
		// The photo screen gets the party name as a plain string extra, not the whole party.
		assertEquals("Summer Beats", intent.getStringExtra("partyName"));
		// Selecting the last cell makes the screen load the next page, which brings the total to
		// 25.
		grid.setSelection(grid.getCount() - 1);
		waitUntil(() -> grid.getCount() == 25);
	}

	@Test
	public void photoShowsThePictureWithThePartyNameAndDate() throws Exception {
		ArrayList<MediaDto> photos = new ArrayList<MediaDto>();
		for (int i = 1; i <= 2; i++) {
			photos.add(new MediaDto(new JSONObject("{id: 'p1-" + i + "', url: 'http://localhost:8090/images/p1-" + i + ".png'}")));
		}
		// actualIndex 1 selects the second photo, and the image tag p1-2 confirms it.
		Intent intent = new Intent(app(), PhotoActivity.class).putExtra("photos", photos).putExtra("actualIndex", 1)
				.putExtra("partyName", "Summer Beats").putExtra("partyDate", DatesUtils.parseDate("2026-07-18"));
		PhotoActivity photo = launch(PhotoActivity.class, intent);
		// Only the party name and its long date are visible as text.
		assertEquals(Arrays.asList("Summer Beats", "July 18, 2026"), texts(photo.findViewById(android.R.id.content)));
		ImageView picture = photo.findViewById(R.id.imgArtist);
		assertEquals("p1-2", picture.getTag());
		waitUntil(() -> picture.getDrawable() != null);
	}

	@Test
	public void videosListTitlesAndOpensOne() throws Exception {
		VideosActivity videos = launch(VideosActivity.class, withParty(VideosActivity.class, "p1"));
		ListView list = videos.findViewById(R.id.listMedia);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		// Row 1 is expected to be titled Fireworks, and tapping it passes that media on.
		assertEquals("Fireworks", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		Intent intent = waitForStarted(videos, YoutubeVideoActivity.class);
		assertEquals("Fireworks", ((MediaDto) intent.getSerializableExtra("media")).getTitle());
	}

	@Test
	public void videoShowsItsPage() throws Exception {
		MediaDto media = new MediaDto(new JSONObject("{id: 'v1', title: 'Fireworks', url: 'https://www.youtube.com/watch?v=fireworks'}"));
		YoutubeVideoActivity video = launch(YoutubeVideoActivity.class, new Intent(app(), YoutubeVideoActivity.class).putExtra("media", media));
		// The WebView is the first child of the content view; Robolectric's shadow records the
		// last URL loaded without touching the network.
		WebView page = (WebView) ((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(media.getUrl(), shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void unknownPartyEndsInTheErrorAlert() throws Exception {
		// Each launch for unknown party p9 must end in its own alert; waitForAlert clears the
		// shown dialogs, so the second check cannot see the first alert.
		PhotosActivity photos = launch(PhotosActivity.class, withParty(PhotosActivity.class, "p9"));
		assertEquals("Unknown party p9", message(waitForAlert()));
		VideosActivity videos = launch(VideosActivity.class, withParty(VideosActivity.class, "p9"));
		assertEquals("Unknown party p9", message(waitForAlert()));
	}
}
