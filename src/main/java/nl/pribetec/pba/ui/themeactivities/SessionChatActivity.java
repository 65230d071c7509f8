/*
 * Runs a one-to-one chat over XMPPManager with the user passed in the intent. The message list is
 * the one XMPPManager keeps in its chats map under the user's lowercased XMPP id. It is created
 * and registered here if absent, so the adapter shows the same list XMPPManager holds. While the
 * screen is open it registers itself as XMPPManager's actualSessionChatActivity and clears that in
 * finish. Sending passes the text to XMPPManager and appends a local sent copy, and an emoticon
 * picker dialog fills the input from a fixed list.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import nl.pribetec.pba.R;
import nl.pribetec.pba.controller.XMPPManager;
import nl.pribetec.pba.dto.MessageDto;
import nl.pribetec.pba.dto.UserDto;
import nl.pribetec.pba.ui.adapters.EmoticonsAdapter;
import nl.pribetec.pba.ui.adapters.MessagesChatAdapter;

import org.springframework.util.StringUtils;

public class SessionChatActivity extends AbstractActivity {

	private static String TAG = "SessionChatActivity";

	/**
	 * Fixed list of 25 emoji strings, filled in onCreate and offered in the picker dialog.
	 */
	private ArrayList<String> emoticons = new ArrayList<String>();

	//members variables
	private UserDto user;
	private ArrayList<MessageDto> messages;

	private MessagesChatAdapter messagesAdapter;
	private EditText editText;
	private ListView messagesList;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set the view and configure the top and bottombar
		setContentView(R.layout.activity_session_chat);

		user = (UserDto) getIntent().getSerializableExtra("user");
		
		if (user != null) {
			showTitle(user.getPamId());
		}

		findViewById(R.id.btnSettings).setVisibility(View.GONE);

		messagesList = (ListView) findViewById(R.id.listMessages);

		// The key is lowercased on both lookup and insert, so ids that differ only in case share
		// one conversation.
		messages = XMPPManager.getInstance().chats.get(user.getXmppId().toLowerCase());

		if (messages == null) {
			messages = new ArrayList<MessageDto>();
			XMPPManager.getInstance().chats.put(user.getXmppId().toLowerCase(), messages);
		}

		messagesAdapter = new MessagesChatAdapter(this, messages);

		editText = (EditText) findViewById(R.id.editMessage);

		messagesList.setAdapter(messagesAdapter);

		emoticons.add("\ud83d\ude01");
		emoticons.add("\ud83d\ude03");
		emoticons.add("\ud83d\ude04");
		emoticons.add("\ud83d\ude05");
		emoticons.add("\ud83d\ude06");
		emoticons.add("\ud83d\ude09");
		emoticons.add("\ud83d\ude0a");
		emoticons.add("\ud83d\ude0b");
		emoticons.add("\ud83d\ude0c");
		emoticons.add("\ud83d\ude0d");
		emoticons.add("\ud83d\ude0f");
		emoticons.add("\ud83d\ude12");
		emoticons.add("\ud83d\ude13");
		emoticons.add("\ud83d\ude14");
		emoticons.add("\ud83d\ude16");
		emoticons.add("\ud83d\ude18");
		emoticons.add("\ud83d\ude1a");
		emoticons.add("\ud83d\ude1c");
		emoticons.add("\ud83d\ude1d");
		emoticons.add("\ud83d\ude1e");
		emoticons.add("\ud83d\ude20");
		emoticons.add("\ud83d\ude21");
		emoticons.add("\ud83d\ude33");
		emoticons.add("\ud83d\ude3b");
		emoticons.add("\ud83d\ude49");
		
		Typeface emoticonsFace = Typeface.createFromAsset(getAssets(), "fonts/AndroidEmoji.ttf");
		
		editText.setTypeface(emoticonsFace);
		
		// Set here, cleared in finish: XMPPManager refreshes this screen when its user's message arrives.
		XMPPManager.getInstance().actualSessionChatActivity = this;
	}

	@Override
	public void finish() {
		XMPPManager.getInstance().actualSessionChatActivity = null;
		super.finish();
	}

	public void sendMessage(final View view) {

		// Blank or whitespace-only input is ignored; otherwise the text is sent and the field is
		// cleared.
		if (StringUtils.hasText(editText.getEditableText().toString())) {
			sendMessage(editText.getEditableText().toString());
			editText.setText("");
		}
	}

	public void showEmoticons(final View view) {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(null);
		dialog.setContentView(R.layout.dialog_emoticons);

		GridView gridView = (GridView) dialog.findViewById(R.id.gridEmoticons);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				String emoticon = (String) parent.getItemAtPosition(position);
				// A chosen emoticon replaces the whole input rather than being added to it.
				editText.setText(emoticon);
				dialog.dismiss();
			}
		});
		
		EmoticonsAdapter adapter = new EmoticonsAdapter(this, emoticons);
		gridView.setAdapter(adapter);
		
		dialog.show();
	}

	private void sendMessage(final String messageStr) {
		XMPPManager.getInstance().sendMessage(user.getXmppId(), messageStr);
		// A local copy marked as sent and stamped with the current time in milliseconds is
		// appended to the shared list so the conversation shows it.
		MessageDto message = new MessageDto();
		message.setTimeStamp(System.currentTimeMillis());
		message.setMessage(messageStr);
		message.setSent(true);

		messages.add(message);

		refreshAdapter();
	}

	/**
	 * Public entry point for redrawing the chat; the refresh and scroll run on the list's message
	 * queue.
	 */
	public void refreshAdapter() {
		scrollMyListViewToBottom();
	}

	private void scrollMyListViewToBottom() {
		// Posting to the list view runs notifyDataSetChanged and the selection on the UI thread
		// after pending work; selecting count minus one shows the newest message.
		messagesList.post(new Runnable() {
			@Override
			public void run() {
				messagesAdapter.notifyDataSetChanged();
				messagesList.setSelection(messagesAdapter.getCount() - 1);
			}
		});
	}

	/**
	 * Returns the chat partner's id, the same one used when sending.
	 */
	public String getXmppId() {
		return user.getXmppId();
	}
}
