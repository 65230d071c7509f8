/*
 * Base class for the Robolectric tests, giving them the app singleton, unique emails and helpers
 * that poll for asynchronous results. Every wait goes through waitUntil, which runs the main
 * looper between checks so callbacks posted from background threads take effect, and fails after
 * 15 seconds. Alerts are read from Robolectric's list of shown dialogs, and that list is cleared
 * after each read, so successive waits see only new alerts. Started screens are taken from the
 * activity's queue of started intents, so each wait consumes one. The view helpers walk the
 * hierarchy depth-first to find a text, click it or list every text in order.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import nl.pribetec.pba.ui.themeactivities.AbstractActivity;

/**
 * What the tests share: the app under Robolectric against the servers that stubs/start runs, and
 * ways to wait for the web service, read alerts and follow the screens a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static PBAApp app() {
		return PBAApp.getInstance();
	}

	protected static String newEmail() {
		return "user-" + UUID.randomUUID() + "@pba.test";
	}

	/** Runs the main looper until the condition holds, for at most 15 seconds. */
	public static void waitUntil(BooleanSupplier condition) {
		// The deadline is fixed once, so a condition that becomes true just before it still
		// passes.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs every task queued on the main looper, so results that background threads
			// posted are applied before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// This is reached only when the condition is still false, so the failure always means
			// the deadline passed.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// The short sleep gives network and timer threads time to progress between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup drives the activity through create, start and resume and makes it visible, so the
		// returned screen is already laid out.
		return controller.setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(app(), type));
	}

	/** Logs the app in as its organisation, as the start does when no credentials are saved. */
	protected static <T extends AbstractActivity> T withSession(T activity) {
		activity.loginApp();
		// Login answers asynchronously, so the session token being set is taken as the sign that
		// it finished.
		waitUntil(() -> app().getSessionToken() != null);
		return activity;
	}

	/** The alert shown since the last call, waiting for it. */
	public static AlertDialog waitForAlert() {
		// The one-element array lets the lambda hand back the dialog it found, since a captured
		// local cannot be reassigned.
		AlertDialog[] alert = new AlertDialog[1];
		waitUntil(() -> (alert[0] = alert()) != null);
		// Clearing the shown dialogs means the next call waits for a newer alert rather than
		// returning this one again.
		ShadowDialog.reset();
		return alert[0];
	}

	private static AlertDialog alert() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it is excluded to keep a loading spinner from
			// counting as an alert; dismissed dialogs are skipped as well.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	protected static String message(AlertDialog alert) {
		return shadowOf(alert).getMessage().toString();
	}

	protected static void assertAlert(String expected) {
		assertEquals(expected, message(waitForAlert()));
	}

	protected static void pressOk(AlertDialog alert) {
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling after the click lets whatever the button's handler posted run before the caller
		// continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen the activity started, waiting for it. */
	public static Intent waitForStarted(Activity activity, Class<?> expected) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so calls return started
		// screens one by one, in order.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(started[0].getComponent());
		// Fails if the next screen started is some other class, even if the expected one follows
		// later.
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** The view under root that shows the text. */
	public static View withText(View root, String text) {
		// The root is checked before its children, and only an exact match of the whole text
		// counts.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static void click(Activity activity, int text) {
		// The text is a string resource id, resolved through the activity so it matches the text
		// the screen shows.
		withText(activity.getWindow().getDecorView(), activity.getString(text)).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Every text the view and its children show, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only each TextView's own visibility is checked; the children of a hidden group are still
		// visited.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				texts.add(text.getText().toString());
			} else if (text.getHint() != null) {
				// An empty field with a hint shows as the hint in brackets, e.g. "[Email]"; one
				// with neither adds nothing.
				texts.add("[" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children follow their parent, so the list is in preorder.
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
