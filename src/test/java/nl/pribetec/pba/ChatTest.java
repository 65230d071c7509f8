/*
 * Tests for the chat features: the screen listing PAMs, invitations, the alarm that checks whether
 * the service may still be used, and messages exchanged with a second real XMPP client logged in
 * as the CRAZY account on localhost. Before each test, demo credentials are saved and the app logs
 * in through a NotificationsActivity. The MQTT data being present is taken as the sign that this
 * login finished. answer turns a callback-style WsApi call into a blocking wait for its response.
 * Tests that send or receive messages open the chats screen first, so XMPPManager is connected
 * before a SessionChatActivity is launched.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import nl.pribetec.pba.controller.IsAllowedToUseServiceReceiver;
import nl.pribetec.pba.controller.WsApi;
import nl.pribetec.pba.controller.WsCallBack;
import nl.pribetec.pba.controller.WsResponse;
import nl.pribetec.pba.controller.XMPPManager;
import nl.pribetec.pba.dto.UserDto;
import nl.pribetec.pba.ui.themeactivities.ChatsActivity;
import nl.pribetec.pba.ui.themeactivities.NotificationsActivity;
import nl.pribetec.pba.ui.themeactivities.SessionChatActivity;

public class ChatTest extends AppTest {

	/**
	 * The other party's XMPP address, used both in the user extra and as the key of XMPPManager's
	 * chats map.
	 */
	private static final String CRAZY = "12crazy34@localhost";

	@Before
	public void logIn() {
		app().getPrefs().edit().putString("username", "demo@pba.test").putString("password", "demo").commit();
		launch(NotificationsActivity.class).loginApp();
		waitUntil(() -> app().getMqttDto() != null);
	}

	private static ChatsActivity openChats() {
		ChatsActivity chats = launch(ChatsActivity.class);
		ListView people = chats.findViewById(R.id.listChats);
		// Both conditions are needed: later steps read the list rows and send over XMPP.
		waitUntil(() -> people.getAdapter().getCount() > 0 && XMPPManager.getInstance().isConnected());
		return chats;
	}

	/** The other person's own XMPP client. */
	private static AbstractXMPPConnection crazy() throws Exception {
		// A connection of the test's own, with TLS disabled so it can log in to the local server
		// over plain TCP.
		AbstractXMPPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setUsernameAndPassword("12crazy34", "crazy-secret").setXmppDomain("localhost").setHost("localhost")
				.setSecurityMode(SecurityMode.disabled).build());
		connection.connect().login();
		return connection;
	}

	private static SessionChatActivity openChatWithCrazy() throws Exception {
		// The PAM id is in upper case and the XMPP id in lower case, as the service's user data
		// carries them.
		UserDto user = new UserDto(new JSONObject("{pamId: '12CRAZY34', xmppId: '" + CRAZY + "'}"));
		return launch(SessionChatActivity.class, new Intent(app(), SessionChatActivity.class).putExtra("user", user));
	}

	/** The web service's answer to the call, waiting for it. */
	private static WsResponse answer(Consumer<WsCallBack> call) {
		WsResponse[] answer = new WsResponse[1];
		// Success and error are both recorded, so the caller reads the status itself; the wait
		// fails only if neither callback runs.
		call.accept(new WsCallBack() {
			@Override
			public void onSuccessful(WsResponse response) {
				answer[0] = response;
			}

			@Override
			public void onError(WsResponse response) {
				answer[0] = response;
			}
		});
		waitUntil(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void chatsShowsThePamThePartyAndThePeople() {
		ChatsActivity chats = openChats();
		String pamId = ((TextView) chats.findViewById(R.id.txtPamId)).getText().toString();
		// The PAM id is two digits, one of three words and two digits, e.g. 12CRAZY34.
		assertTrue(pamId, pamId.matches("\\d\\d(CRAZY|SEXY|COOL)\\d\\d"));
		assertEquals("Summer Beats", ((TextView) chats.findViewById(R.id.txtPartyName)).getText().toString());
		ListView people = chats.findViewById(R.id.listChats);
		List<String> names = texts(people);
		assertTrue(names.toString(), names.contains("12CRAZY34") && names.contains("56COOL78"));
		// The index in the texts list is used as the row position, so each row must show exactly
		// one visible text.
		people.performItemClick(null, names.indexOf("12CRAZY34"), 0);
		Intent chat = waitForStarted(chats, SessionChatActivity.class);
		assertEquals(CRAZY, ((UserDto) chat.getSerializableExtra("user")).getXmppId());
	}

	@Test
	public void leavingChatsStopsItsRefresh() {
		// A snapshot taken before launch, so that only the timers this screen starts are counted;
		// java.util.Timer threads are named Timer-N by default.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<ChatsActivity> chats = Robolectric.buildActivity(ChatsActivity.class).setup();
		ListView people = chats.get().findViewById(R.id.listChats);
		waitUntil(() -> people.getAdapter().getCount() > 0);
		List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).collect(Collectors.toList());
		assertFalse(timers.isEmpty());
		// Destroying the screen must cancel its refresh timer, which is shown by every timer
		// thread having ended.
		chats.pause().stop().destroy();
		waitUntil(() -> timers.stream().noneMatch(Thread::isAlive));
		// A PAM that arrives after the screen was left schedules nothing on the cancelled timer.
		chats.get().onSuccessful(answer(WsApi::obtainPAMID));
	}

	@Test
	public void chatsWithoutAConnectionAlerts() {
		// With no active network info, the device looks offline to the screen.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ChatsActivity chats = launch(ChatsActivity.class);
		assertAlert(chats.getString(R.string.no_connection));
	}

	private static void turn(Dialog dialog, int wheel, int taps) {
		for (int i = 0; i < taps; i++) {
			dialog.findViewById(wheel).performClick();
		}
	}

	@Test
	public void inviteThroughTheWheels() {
		ChatsActivity chats = openChats();
		// A null view stands in for the tapped button, opening the dialog with the number wheels.
		chats.addContact(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		turn(dialog, R.id.firstNumber, 1);
		turn(dialog, R.id.secondNumber, 2);
		turn(dialog, R.id.thirdNumber, 3);
		turn(dialog, R.id.fourthNumber, 14);
		// These taps are expected to make the title read 12-CRAZY-34, a PAM for which the
		// invitation is accepted.
		assertEquals("12-CRAZY-34", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
		dialog.findViewById(R.id.btnDone).performClick();
		assertAlert(chats.getString(R.string.chats_invitation_sent));

		chats.addContact(null);
		// Four taps on the name wheel change only the middle word, giving 12-SEXY-34, and sending
		// to that id ends in the error alert.
		turn(dialog, R.id.name, 4);
		assertEquals("12-SEXY-34", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
		dialog.findViewById(R.id.btnDone).performClick();
		assertAlert(chats.getString(R.string.chats_error_sending_invitation));
	}

	@Test
	public void declineRemovesTheNamedInvitation() {
		ChatsActivity chats = openChats();
		// After edit, declining this invitation id is expected to fail with Unknown invitation,
		// meaning it no longer exists on the service.
		chats.edit(null);
		String pamId = app().getPamDto().getPamId();
		WsResponse again = answer(callback -> WsApi.declineInviteForChatting(callback, pamId, "52a129fa0cf2c8b7f0cb98a2"));
		assertEquals(WsResponse.Status.ERROR, again.getStatus());
		assertTrue(again.getEntity().toString().contains("Unknown invitation"));
	}

	@Test
	public void alarmAsksWhetherThePamMayStillUseTheService() {
		openChats();
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent keeps the intent it will deliver, and its pamId must be the
		// current PAM.
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(app().getPamDto().getPamId(), alarm.getStringExtra("pamId"));
		new IsAllowedToUseServiceReceiver().onReceive(app(), alarm);
		// The receiver gives no callback, so the test waits a fixed second and then checks that an
		// allowed PAM stays connected.
		long answered = System.currentTimeMillis() + 1000;
		waitUntil(() -> System.currentTimeMillis() > answered);
		assertTrue(XMPPManager.getInstance().isConnected());
		// An unknown PAM id is not allowed, so the receiver is expected to end the XMPP
		// connection.
		new IsAllowedToUseServiceReceiver().onReceive(app(), new Intent().putExtra("pamId", "00NOBODY00"));
		waitUntil(() -> !XMPPManager.getInstance().isConnected());
	}

	@Test
	public void sentMessageReachesTheOtherPersonsClient() throws Exception {
		openChats();
		AbstractXMPPConnection crazy = crazy();
		// The listener runs on Smack's own thread, so the received messages are passed through a
		// thread-safe queue.
		BlockingQueue<String> received = new ArrayBlockingQueue<String>(100);
		ChatManager.getInstanceFor(crazy).addIncomingListener((from, message, chat) -> received.add(from + ": " + message.getBody()));
		SessionChatActivity chat = openChatWithCrazy();
		EditText text = chat.findViewById(R.id.editMessage);
		// A whitespace-only message is tried first; the receive loop below fails if anything
		// ending in those spaces arrives, so blank messages must not be sent.
		text.setText("   ");
		chat.sendMessage(text);
		// nanoTime makes the text unique, so messages left over from earlier runs cannot match.
		String hello = "Hello crazy " + System.nanoTime();
		text.setText(hello);
		chat.sendMessage(text);
		// The other client sees the sender as the bare JID of the PAM's XMPP user at localhost.
		String expected = JidCreate.bareFrom(app().getPamDto().getXmppUser() + "@localhost") + ": " + hello;
		String got;
		// Each poll waits up to 10 seconds; unrelated messages are skipped, and a poll that
		// returns nothing fails the test.
		while (!expected.equals(got = received.poll(10, TimeUnit.SECONDS))) {
			assertTrue("not received: " + expected, got != null && !got.endsWith("   "));
		}
		// The field is emptied once the message has been sent.
		assertEquals("", text.getText().toString());
		// The message list must show as many rows as XMPPManager holds for this chat.
		waitUntil(() -> ((ListView) chat.findViewById(R.id.listMessages)).getAdapter().getCount() == XMPPManager.getInstance().chats.get(CRAZY).size());
		crazy.disconnect();
	}

	@Test
	public void receivedMessageShowsOnTheOpenChatScreen() throws Exception {
		openChats();
		// The chat screen is opened before the other client sends, so the message arrives while
		// the screen is open.
		SessionChatActivity chat = openChatWithCrazy();
		AbstractXMPPConnection crazy = crazy();
		String text = "Hi from the dance floor " + System.nanoTime();
		ChatManager.getInstanceFor(crazy).chatWith(JidCreate.entityBareFrom(app().getPamDto().getXmppUser() + "@localhost")).send(text);
		ListView messages = chat.findViewById(R.id.listMessages);
		waitUntil(() -> texts(messages).contains(text));
		crazy.disconnect();
	}

	@Test
	public void pickedEmoticonFillsTheField() throws Exception {
		// No XMPP connection is needed, since the emoticon dialog only fills the text field.
		SessionChatActivity chat = openChatWithCrazy();
		chat.showEmoticons(null);
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridEmoticons);
		// Picking position 2 must put that emoticon in the message field and close the dialog.
		grid.performItemClick(null, 2, 2);
		assertEquals("\ud83d\ude04", ((EditText) chat.findViewById(R.id.editMessage)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
