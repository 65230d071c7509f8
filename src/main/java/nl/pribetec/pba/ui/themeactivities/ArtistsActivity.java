package nl.pribetec.pba.ui.themeactivities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.dto.GetArtistsResultDto;
import nl.pribetec.pba.theme.IPBAArtistsView;
import nl.pribetec.pba.theme.PBAArtistsViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.ui.adapters.ArtistsAdapter;

/**
 * Paged artist list. Each web service call asks for PAGESIZE (10) more artists.
 */
public final class ArtistsActivity extends AbstractActivity implements WsCallBack, IPBAArtistsView {
	
	protected final static int PAGESIZE = 10;
	
	// base arrayadapter for the list
	protected BaseAdapter adapter;
	
	// the arraylist with the artists
	private ArrayList<ArtistDto> artists;
	
	// total artists on the webservice
	protected int totalItems;
	
	// controller if there is a call to the webservice
	protected boolean loading;
	
	PBAArtistsViewBase artistsView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		artists = new ArrayList<ArtistDto>();
		loading = false;
		
		PBATheme theme = getPBATheme();
		artistsView = theme.getArtistsView(this);
		// set callback
		artistsView.setCallback(this);
		
		setContentView(artistsView);
		
		adapter =  new ArtistsAdapter(this, artists);
		initMenu();
		doCallWs();
		
	}
	
	protected void doCallWs() {
		if(preCheckNetworkCall() ) {
			// The number of items already in the adapter is passed along with PAGESIZE, so after
			// 20 loaded items the call asks for the next 10.
			WsApi.getArtists(this, adapter.getCount(), PAGESIZE);			
		} else {
			loginApp();
		}
	}
	
	@Override
	public void onError(WsResponse response) {
		super.handleWsError(response);
		
	}

	@Override
	public void onSuccessful(WsResponse response) {
		// loading is cleared only here, not in onError.
		loading = false;
		Object result = response.getEntity();
		doAfterCallWs(result);
	}
	
	protected void doAfterCallWs(Object result) {
		GetArtistsResultDto resultDto = JsonParser.parseGetArtistsResult(result.toString());
		// A null result or collection leaves the list and totalItems unchanged. The adapter is
		// still notified. The next page is asked for until the list holds the total.
		if(resultDto != null && resultDto.getCollection() != null) {
			artists.addAll(resultDto.getCollection());
			artistsView.addAll(resultDto.getCollection());
			totalItems = resultDto.getTotal();
			if(!resultDto.getCollection().isEmpty() && artists.size() < totalItems) {
				doCallWs();
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void artistTapped(ArtistDto artist) {
		Intent intent = new Intent(this, ArtistActivity.class);
		intent.putExtra("artist", artist);
		startActivity(intent);
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		// Retries the page request after the login started by loginApp succeeds.
		doCallWs();
	}
}
