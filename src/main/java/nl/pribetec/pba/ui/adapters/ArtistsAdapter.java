/*
 * Shows each artist as a single text row with its name; all the row styling comes from textRow.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.pribetec.pba.dto.ArtistDto;

/**
 * The artists, by name.
 */
public class ArtistsAdapter extends BaseListAdapter<ArtistDto> {

	public ArtistsAdapter(Context context, List<ArtistDto> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An artist with no name gives an empty row, since ArtistDto stores "" in that case.
		return textRow(convertView, getItem(position).getName());
	}
}
