/*
 * Lists media items as plain text rows that show each item's title and nothing else.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.pribetec.pba.dto.MediaDto;

/**
 * Videos or music, by title.
 */
public class MusicAdapter extends BaseListAdapter<MediaDto> {

	public MusicAdapter(Context context, List<MediaDto> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view goes to textRow together with the title of the item at this position.
		return textRow(convertView, getItem(position).getTitle());
	}
}
