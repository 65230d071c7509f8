/*
 * Shows a party's pictures in a grid that loads them page by page from the web service and opens a
 * tapped picture full screen. The party id comes from either a PartyMediaDto or a PartyDto extra.
 * callWs asks for PAGESIZE pictures starting at the grid's current count, and onSuccessful appends
 * each page to the pictures list that backs the adapter. The scroll listener asks load whether to
 * fetch the next page, and the loading flag (set before a scroll-triggered request, cleared in
 * both callbacks) keeps a second scroll request from starting while one is pending. When the
 * network check fails, loginApp runs and onSuccesPBAOrganisationAndUserLogin repeats the request.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.dto.MediaCollectionDto;
import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.PartyMediaDto;
import nl.pribetec.pba.ui.adapters.PhotosAdapter;
import nl.pribetec.pba.utils.DatesUtils;

public final class PhotosActivity extends AbstractActivity implements WsCallBack {

	// Member variables
	private GridView gridView;
	private PhotosAdapter adapter;
	/**
	 * Backs the adapter directly and is passed whole to the viewer, so every appended page is
	 * shown after notifyDataSetChanged and can be browsed in the full-screen view.
	 */
	private ArrayList<MediaDto> pictures = new ArrayList<MediaDto>();
	private PartyMediaDto partyMedia;

	// Variables for lazy load
	protected static final int PAGESIZE = 20;
	protected boolean loading = false;
	/**
	 * Total number of pictures the server reports, refreshed from each successful page; it stays 0
	 * until the first page arrives, so load returns false before then.
	 */
	protected int totalItems;

	private PartyDto party;
	private String partyId;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set the view and configure the top and bottombar
		setContentView(R.layout.activity_pictures);
		showTitle(R.string.partymedia_party_pictures);
		findViewById(R.id.btnSettings).setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.gridPictures);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				Intent intent = new Intent(PhotosActivity.this, PhotoActivity.class);
				// The viewer receives every picture loaded so far plus the tapped position, so it
				// can page through all of them starting from that picture.
				intent.putExtra("photos", pictures);
				intent.putExtra("actualIndex", position);

				// Name and date come from partyMedia when the screen was opened with it, and the
				// party is added only if it is also known; with neither extra, only the list,
				// index and message type are sent.
				if (partyMedia != null) {
					intent.putExtra("partyName", partyMedia.getPartyName());
					intent.putExtra("partyDate", DatesUtils.parseDate(partyMedia.getInfoStartDateTime()));

					if (party != null) {
						intent.putExtra("party", party);
					}
				} else if (party != null) {
					intent.putExtra("partyName", party.getName());
					intent.putExtra("partyDate", DatesUtils.parseDate(party.getInfoStartDateTime()));
					intent.putExtra("party", party);
				}

				intent.putExtra("messageType", "pictureMassage");
				startActivity(intent);
			}
		});

		// partyMedia wins when both extras are present; with neither, partyId stays null and is
		// passed to the request unchanged.
		if (getIntent().hasExtra("partyMedia")) {
			this.partyMedia = (PartyMediaDto) getIntent().getExtras().getSerializable("partyMedia");
			partyId = partyMedia.getPartyId();
		} else if (getIntent().hasExtra("party")) {
			this.party = (PartyDto) getIntent().getExtras().getSerializable("party");
			partyId = party.getId();
		}

		adapter = new PhotosAdapter(this, pictures);
		gridView.setAdapter(adapter);

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(final AbsListView view, final int scrollState) {

			}

			@Override
			public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
				if (load(firstVisibleItem, visibleItemCount, totalItemCount)) {
					loading = true;
					callWs();
				}
			}
		});

		// Loads the first page; later pages come from the scroll listener.
		callWs();
	}

	protected void callWs() {
		if (preCheckNetworkCall()) {
			// The grid's count is the offset of the next page, e.g. after two pages of 20 the
			// request asks for items starting at 40.
			WsApi.getPartyPictures(this, partyId, gridView.getCount(), PAGESIZE);
		} else {
			loginApp();
		}
	}

	@Override
	public void onError(final WsResponse response) {
		loading = false;
		// The entity text is captured before the shared error handling runs and is then shown in
		// an alert.
		String error = response.getEntity().toString();
		super.handleWsError(response);
		showAlertDialog(this, error);
	}

	@Override
	public void onSuccessful(final WsResponse response) {
		loading = false;

		Object result = response.getEntity();

		MediaCollectionDto mediaResult = JsonParser.parseGetMediaResult(result.toString());
		// Add these results to the picture list and call the UI to show
		if (mediaResult != null && mediaResult.getCollection() != null) {
			pictures.addAll(mediaResult.getCollection());
			totalItems = mediaResult.getTotal();
		}

		adapter.notifyDataSetChanged();

	}

	protected boolean load(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// True only when the last cell is on screen: the first visible position plus the visible
		// count equals the total, and that last child's bottom lies within the grid's height.
		boolean endIsReached = firstVisibleItem + visibleItemCount == totalItemCount
				&& gridView.getChildAt(visibleItemCount - 1) != null
				&& gridView.getChildAt(visibleItemCount - 1).getBottom() <= gridView.getHeight();

		// More is fetched only while fewer than totalItems are shown and at least one full page of
		// 20 is loaded, e.g. 20 shown of 45 loads more, while 12 shown of 45 does not.
		boolean thereAreMoreToLoad = (gridView.getCount() < totalItems) && gridView.getCount() >= PAGESIZE;
		return thereAreMoreToLoad && endIsReached && !loading;
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		callWs();
	}

}
