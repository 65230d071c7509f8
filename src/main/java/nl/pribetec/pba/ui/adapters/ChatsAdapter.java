/*
 * Lists the party's users as text rows, each showing only the user's PAM id.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nl.pribetec.pba.dto.UserDto;

/**
 * The people at the party, by PAM id.
 */
public class ChatsAdapter extends BaseListAdapter<UserDto> {

	public ChatsAdapter(Context context, List<UserDto> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view, if any, goes to textRow together with the PAM id of the user at this
		// position.
		return textRow(convertView, getItem(position).getPamId());
	}
}
