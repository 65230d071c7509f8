/*
 * Shows one artist's details. onCreate takes the artist passed in the intent under "artist" and
 * has the themed view show it at once. Each onResume then asks the web service for the full
 * record, and the reply replaces the artist field and is bound into the layout's text and image
 * views. When the network pre-check fails, the app login runs instead, and its success callback
 * repeats the fetch.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.theme.IPBAArtistView;
import nl.pribetec.pba.theme.PBAArtistViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.utils.DatesUtils;
import nl.pribetec.pba.utils.DrawableManager;
import nl.pribetec.pba.utils.Log;

public final class ArtistActivity extends AbstractActivity implements IPBAArtistView, WsCallBack {
	
	private ArtistDto artist;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PBATheme theme = getPBATheme();
		PBAArtistViewBase artistView = theme.getArtistView(this);
		// set callback
		artistView.setCallback(this);
		
		setContentView(artistView);
		
		// Only this artist's id is needed for the request; the passed fields stay on screen until
		// the detail arrives.
		artist = (ArtistDto) getIntent().getExtras().getSerializable("artist");
		Log.e("artist onCreate");
		artistView.showMainField(artist);		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(preCheckNetworkCall()) {
			doGetArtist();
		}
		else {
			loginApp();
		}		
	}
	
	private void doGetArtist() {
		showProgressDialog("");
		// The reply arrives in onSuccessful or onError, and both hide the progress dialog shown
		// here.
		WsApi.getArtist(this, artist.getId());
	}

	@Override
	public void onError(WsResponse response) {
		hideProgressDialog();
		super.handleWsError(response);
	}

	@Override
	public void onSuccessful(WsResponse response) {
		hideProgressDialog();
		Object result = response.getEntity();
		// The parsed detail replaces the intent's artist, so later fetches use its id.
		artist = JsonParser.parseGetArtistDetail(result.toString());
		bindView();
	}
	private void showMainField() {
		TextView mName = (TextView) findViewById(R.id.txtArtistName);
		mName.setText(artist.getName());

		TextView mDate = (TextView) findViewById(R.id.txtDateOfBirth);
		mDate.setText(DatesUtils.formatLongDateWithYears(artist.getDateOfBirthday(), this));

		TextView mGender = (TextView) findViewById(R.id.txtArtistGender);
		mGender.setText(artist.getGender());

		TextView mCountry = (TextView) findViewById(R.id.txtArtistCountry);
		mCountry.setText(artist.getCountry());

		TextView mLocation = (TextView) findViewById(R.id.txtArtistLocation);
		mLocation.setText(artist.getLocation());

		// Joins the genres with ", " and then drops the last two chars: {"rock","pop"} gives
		// "rock, pop, " and then "rock, pop". With no genres the genre text is left as it was.
		if(artist.getGenres() != null && artist.getGenres().length > 0) {
			StringBuilder genres = new StringBuilder();
			for(int i = 0; i < artist.getGenres().length; i++) {
				genres.append(artist.getGenres()[i] + ", ");
			}
			genres.delete(genres.length() - 2, genres.length());

			TextView mGenre = (TextView) findViewById(R.id.txtArtistGenre);
			mGenre.setText(genres.toString());
		}

		ImageView mLogo = (ImageView) findViewById(R.id.imgArtist);
		// Clears the old bitmap and tag before the fetch, so an earlier image is not shown while
		// this one loads.
		mLogo.setImageBitmap(null);
		mLogo.setTag(0);
		DrawableManager.getInstance().fetchDrawableOnThread(artist.getLogo(), mLogo, -1, 0);
	}

	private void bindView(){
		showMainField();
	}
	
	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		doGetArtist();
	}
}
