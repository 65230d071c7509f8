/*
 * Loads the parties ten at a time and shows them as name-and-date rows. A tap lets the user choose
 * the party's pictures or videos screen. With no network or session it logs in first and repeats
 * the call from onSuccesPBAOrganisationAndUserLogin.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.ui.adapters.BaseListAdapter;
import nl.pribetec.pba.utils.DatesUtils;

/**
 * Paged list of the parties, each with its name and date. Tapping one offers its pictures and its
 * videos.
 */
public class PartiesActivity extends AbstractListActivity {

	/**
	 * Items per request; the offset is the count already shown, so after two pages the next call
	 * asks from 20 for 10.
	 */
	protected static final int PAGESIZE = 10;

	/**
	 * Filled page by page in doAfterCallWs and handed to the adapter; the click listener reads it
	 * by the row's position.
	 */
	private final ArrayList<PartyDto> parties = new ArrayList<PartyDto>();

	@Override
	protected void initList() {
		setContentView(R.layout.activity_medias);
		showTitle(R.string.parties);
		// The settings button is hidden here; initMenu gives the screen the main menu, which leads
		// to settings.
		findViewById(R.id.btnSettings).setVisibility(View.GONE);
		initMenu();

		listView = (ListView) findViewById(R.id.listMedia);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				showPartyMedia(parties.get(position));
			}
		});

		adapter = new BaseListAdapter<PartyDto>(this, parties) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				PartyDto party = getItem(position);
				// A missing or unreadable start date leaves the second line empty, since parseDate
				// then gives null and formatLongDate turns that into no text.
				return textRow(convertView, party.getName() + "\n" + DatesUtils.formatLongDate(DatesUtils.parseDate(party.getInfoStartDateTime()), context));
			}
		};
	}

	private void showPartyMedia(final PartyDto party) {
		String[] media = { getString(R.string.partymedia_party_pictures), getString(R.string.partymedia_party_videos) };
		new AlertDialog.Builder(this).setTitle(party.getName()).setItems(media, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Entry 0 opens the pictures and any other entry the videos; the party goes along
				// as the "party" extra.
				Intent intent = new Intent(PartiesActivity.this, which == 0 ? PhotosActivity.class : VideosActivity.class);
				intent.putExtra("party", party);
				startActivity(intent);
			}
		}).show();
	}

	@Override
	protected void doCallWs() {
		// Without a network or session no page is requested; loginApp runs instead, and its
		// success hook repeats this call.
		if (preCheckNetworkCall()) {
			WsApi.getParties(this, adapter.getCount(), PAGESIZE);
		} else {
			loginApp();
		}
	}

	@Override
	protected void doAfterCallWs(final Object result) {
		// The same response text is parsed twice, once for the page and once for the total.
		ArrayList<PartyDto> page = JsonParser.parseGetParties(result.toString());
		// A null page leaves both the list and totalItems as they were; the adapter is notified
		// either way.
		if (page != null) {
			parties.addAll(page);
			totalItems = JsonParser.parseTotal(result.toString());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccesPBAOrganisationAndUserLogin() {
		doCallWs();
	}
}
