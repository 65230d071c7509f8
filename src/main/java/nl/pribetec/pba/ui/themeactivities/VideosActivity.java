/*
 * Lists a party's videos, loaded ten at a time, and opens a tapped video in YoutubeVideoActivity.
 * It fills in the hooks of AbstractListActivity: initList builds the screen, reads the party id
 * and creates the adapter over videosList. doCallWs requests the next page, and doAfterCallWs
 * appends the parsed page and records the server's total in the inherited totalItems. When the
 * network check fails, loginApp runs and a successful login repeats the request.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.dto.MediaCollectionDto;
import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.PartyMediaDto;
import nl.pribetec.pba.ui.adapters.MusicAdapter;

public class VideosActivity extends AbstractListActivity {

	private PartyMediaDto partyMedia;
	private String partyId;

	private PartyDto party;

	private ArrayList<MediaDto> videosList = new ArrayList<MediaDto>();

	@Override
	protected void initList() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_medias);
		showTitle(R.string.partymedia_party_videos);
		findViewById(R.id.btnSettings).setVisibility(View.GONE);

		// partyMedia wins when both extras are present; with neither, partyId stays null.
		if (getIntent().hasExtra("partyMedia")) {
			this.partyMedia = (PartyMediaDto) getIntent().getExtras().getSerializable("partyMedia");
			partyId = partyMedia.getPartyId();
		} else if (getIntent().hasExtra("party")) {
			this.party = (PartyDto) getIntent().getExtras().getSerializable("party");
			partyId = party.getId();
		}

		listView = (ListView) findViewById(R.id.listMedia);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				// The row position indexes videosList directly, the same list the adapter shows.
				MediaDto media = videosList.get(position);

				Intent intent = new Intent(VideosActivity.this, YoutubeVideoActivity.class);
				intent.putExtra("media", media);
				startActivity(intent);
			}
		});

		adapter = new MusicAdapter(this, videosList);
	}

	@Override
	protected void doCallWs() {
		if (preCheckNetworkCall()) {
			// The adapter's count is the offset of the next page, e.g. after one page of 10 the
			// next request starts at 10.
			WsApi.getPartyVideos(this, partyId, adapter.getCount(), 10);
		} else {
			loginApp();
		}
	}

	@Override
	protected void doAfterCallWs(final Object result) {
		MediaCollectionDto mediaResult = JsonParser.parseGetMediaResult(result.toString());

		// Add these results to the videos list and call the UI to show
		if (mediaResult != null && mediaResult.getCollection() != null) {
			videosList.addAll(mediaResult.getCollection());
			totalItems = mediaResult.getTotal();
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		doCallWs();
	}

}
