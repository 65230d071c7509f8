/*
 * Keeps one XMPP chat connection for the current PAM and the received messages for each peer.
 * connect, sendMessage and disconnect only queue work on a single-thread executor, so they run in
 * call order: a send queued after connect uses the new connection, and one queued after disconnect
 * finds none. Incoming messages arrive on the library's thread and are moved to the main thread
 * before they touch chats or the open chat screen. UI code reads and sets those two public fields
 * directly.
 */
package nl.pribetec.pba.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.MessageDto;
import nl.pribetec.pba.dto.PamDto;
import nl.pribetec.pba.ui.themeactivities.SessionChatActivity;
import nl.pribetec.pba.utils.Log;

/**
 * The party chat over XMPP, with the account that came with the PAM. The messages are kept per
 * person in chats, keyed by the lower-cased bare XMPP id; the open chat screen is refreshed when a
 * message of its person arrives. Network work runs on one thread, in order; the chats change on
 * the main thread only.
 */
public final class XMPPManager {

	/**
	 * Created with the class, so every caller shares the same chats and connection.
	 */
	private static final XMPPManager INSTANCE = new XMPPManager();

	/**
	 * Keys are lower-cased bare ids such as "a@host", and each list grows in arrival order.
	 * Nothing in this class removes entries.
	 */
	public final HashMap<String, ArrayList<MessageDto>> chats = new HashMap<String, ArrayList<MessageDto>>();

	/**
	 * The chat screen sets this while it shows a person. received refreshes it only when that
	 * screen's XMPP id matches, ignoring case.
	 */
	public SessionChatActivity actualSessionChatActivity;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Replaced only by the tasks that connect and disconnect queue on the executor.
	 */
	private AbstractXMPPConnection connection;

	public static XMPPManager getInstance() {
		return INSTANCE;
	}

	public void connect(final PamDto pam) {
		final PBAApp app = PBAApp.getInstance();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A second connect first drops the earlier session, so only one account is
					// logged in at a time.
					if (connection != null) {
						connection.disconnect();
					}
					// The PAM supplies only the account; domain, host and port come from
					// resources.
					XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
							.setUsernameAndPassword(pam.getXmppUser(), pam.getXmppPassword())
							.setXmppDomain(app.getString(R.string.xmpp_domain))
							.setHost(app.getString(R.string.xmpp_host))
							.setPort(app.getResources().getInteger(R.integer.xmpp_port))
							.setSecurityMode(SecurityMode.disabled)
							.build();
					connection = new XMPPTCPConnection(config);
					// The listener is attached before connecting, so it is already in place when
					// login completes. Using the bare id drops the resource, so messages from any
					// of a peer's clients land in the same chat.
					ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> received(from.asBareJid().toString(), message.getBody()));
					// Connect, then log in. A failure in either step is only logged and leaves
					// connection set but not authenticated, which isConnected reports as false.
					connection.connect().login();
				} catch (Exception e) {
					Log.e("XMPP connection failed: " + e);
				}
			}
		});
	}

	public void sendMessage(final String xmppId, final String text) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A failure here is only logged. This method never adds the sent text to
					// chats.
					ChatManager.getInstanceFor(connection).chatWith(JidCreate.entityBareFrom(xmppId)).send(text);
				} catch (Exception e) {
					Log.e("XMPP message not sent: " + e);
				}
			}
		});
	}

	public void disconnect() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (connection != null) {
					connection.disconnect();
					// Clearing the field makes isConnected false and lets a later connect start
					// fresh.
					connection = null;
				}
			}
		});
	}

	public boolean isConnected() {
		// True only after a successful login on the current connection.
		return connection != null && connection.isAuthenticated();
	}

	private void received(final String from, final String body) {
		// Stanzas without a body are skipped and never create a chat entry.
		if (body == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Lower-casing means "Bob@Host" and "bob@host" share one list, matching the
				// comparison below.
				String key = from.toLowerCase();
				if (!chats.containsKey(key)) {
					chats.put(key, new ArrayList<MessageDto>());
				}
				MessageDto message = new MessageDto();
				// The time stamp is the arrival time on this device, not the sender's time.
				message.setTimeStamp(System.currentTimeMillis());
				message.setMessage(body);
				message.setSent(false);
				chats.get(key).add(message);
				if (actualSessionChatActivity != null && key.equals(actualSessionChatActivity.getXmppId().toLowerCase())) {
					actualSessionChatActivity.refreshAdapter();
				}
			}
		});
	}
}
