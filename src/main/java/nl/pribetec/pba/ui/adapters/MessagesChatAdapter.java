/*
 * Lists a chat's messages as white text rows, placed and coloured by whether each was sent or
 * received.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.MessageDto;

/**
 * The messages of a chat: sent ones on the right in their own colour, received ones on the left.
 */
public class MessagesChatAdapter extends BaseListAdapter<MessageDto> {

	public MessagesChatAdapter(Context context, List<MessageDto> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageDto message = getItem(position);
		TextView row = textRow(convertView, message.getMessage());
		row.setTextColor(Color.WHITE);
		// Sent messages align to the end and received ones to the start; colour and gravity are
		// set on every call, so a row never keeps the look of the message it showed before.
		row.setGravity(message.isSent() ? Gravity.END : Gravity.START);
		// Both colours are the resources message_sent and message_received, read through the
		// context for each row.
		row.setBackgroundColor(context.getResources().getColor(message.isSent() ? R.color.message_sent : R.color.message_received));
		return row;
	}
}
