/*
 * Tests of app-wide behaviour that needs no login. They cover the splash screen going to login,
 * the theme building each screen in its background colour, the options menu opening the main
 * screens, the age shown with a birth date, the JSON parser's handling of unexpected answers, and
 * the party report view. Most of them build views directly on a plain Activity used only as a
 * context.
 */
package nl.pribetec.pba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import nl.pribetec.pba.controller.JsonParser;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.PartyReportDto;
import nl.pribetec.pba.theme.PBAPartyReportViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.ui.themeactivities.ArtistsActivity;
import nl.pribetec.pba.ui.themeactivities.ChatsActivity;
import nl.pribetec.pba.ui.themeactivities.LoginActivity;
import nl.pribetec.pba.ui.themeactivities.PartiesActivity;
import nl.pribetec.pba.ui.themeactivities.SettingsActivity;
import nl.pribetec.pba.ui.themeactivities.SplashActivity;
import nl.pribetec.pba.utils.DatesUtils;

public class CoreTest extends AppTest {

	@Test
	public void startWithoutCredentialsReachesLogin() {
		SplashActivity splash = launch(SplashActivity.class);
		ImageView logo = splash.findViewById(R.id.imgOrganizationLogo);
		// The logo is set while the splash is created, so no wait is needed.
		assertNotNull(logo.getDrawable());
		waitForStarted(splash, LoginActivity.class);
		// The splash finishes itself after starting login, so going back does not return to it.
		assertTrue(splash.isFinishing());
	}

	/**
	 * Searches depth-first for any view whose background is a ColorDrawable of exactly this
	 * colour; other drawable types never match.
	 */
	private static boolean hasBackground(View view, int color) {
		if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == color) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasBackground(((ViewGroup) view).getChildAt(i), color)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void themeBuildsEveryScreenInItsColours() {
		// The activity is only built, not set up, because it serves only as the context for the
		// views.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		PBATheme theme = app().getPbaTheme();
		List<Object> views = Arrays.asList(theme.getLoginView(activity), theme.getForgotPasswordView(activity), theme.getSettingsView(activity),
				theme.getNotificationsView(activity), theme.getProfileView(activity), theme.getAboutView(activity), theme.getPartyReportView(activity),
				theme.getRegisterView(activity), theme.getVideosView(activity), theme.getPhotosView(activity), theme.getArtistsView(activity),
				theme.getArtistView(activity), theme.getMusicView(activity));
		for (Object view : views) {
			assertTrue(view.getClass().getSimpleName(), hasBackground((View) view, theme.getBackgroundColor()));
		}
		// This theme has no change-password view.
		assertNull(theme.getChangePasswordView());
	}

	@Test
	public void optionsMenuOpensTheMainScreens() {
		SettingsActivity settings = launch(SettingsActivity.class);
		// RoboMenu is Robolectric's fake menu, letting the activity inflate its items without an
		// action bar.
		Menu menu = new RoboMenu(settings);
		settings.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		// The order must match the order of the menu items; each wait consumes one started intent,
		// so the checks stay in step.
		Class<?>[] screens = { PartiesActivity.class, ArtistsActivity.class, ChatsActivity.class, SettingsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			settings.onOptionsItemSelected(menu.getItem(i));
			waitForStarted(settings, screens[i]);
		}
	}

	@Test
	public void ageCountsOnlyBirthdaysAlreadyPassedThisYear() {
		// A fixed pattern and the US locale give the yyyy-MM-dd form that the formatter parses.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar born = Calendar.getInstance();
		// Born exactly 30 years ago today, the birthday has been reached, so the age is 30.
		born.add(Calendar.YEAR, -30);
		assertTrue(DatesUtils.formatLongDateWithYears(format.format(born.getTime()), app()).endsWith("(30 years)"));
		// One day later, the birthday falls tomorrow, so only 29 years have passed.
		born.add(Calendar.DAY_OF_MONTH, 1);
		assertTrue(DatesUtils.formatLongDateWithYears(format.format(born.getTime()), app()).endsWith("(29 years)"));
		// Text that cannot be parsed gives an empty string rather than an exception.
		assertEquals("", DatesUtils.formatLongDateWithYears("unknown", app()));
	}

	@Test
	public void unexpectedAnswersParseToNothing() {
		// A non-JSON body and JSON without the expected fields both parse to null, and a missing
		// flag reads as not allowed.
		assertNull(JsonParser.parseGetMediaResult("<html>Bad gateway</html>"));
		assertNull(JsonParser.parseGetArtistsResult("{\"total\": 3}"));
		assertFalse(JsonParser.parseIsAllowed("{}"));
	}

	@Test
	public void partyReportShowsThePartyAndTheReport() throws Exception {
		// This activity is set up, because the view is shown in it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PBAPartyReportViewBase view = app().getPbaTheme().getPartyReportView(activity);
		activity.setContentView(view);
		PartyDto party = new PartyDto(new JSONObject("{id: 'p1', name: 'Summer Beats', logo: 'http://localhost:8090/images/party-p1.png'}"));
		view.showMainField(new PartyReportDto(new JSONObject("{date: '2026-07-19', title: 'What a night'}")), party);
		// The texts appear as party name, report date exactly as given, then title.
		assertEquals(Arrays.asList("Summer Beats", "2026-07-19", "What a night"), texts(view));
		ImageView logo = view.findViewById(R.id.imgParty);
		// The party logo is fetched from its URL asynchronously.
		waitUntil(() -> logo.getDrawable() != null);
	}
}
