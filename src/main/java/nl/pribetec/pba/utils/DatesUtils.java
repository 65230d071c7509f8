/*
 * Turns the service's date text into Date values, and those into the device's long date format,
 * alone or with an age in whole years.
 */
package nl.pribetec.pba.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import nl.pribetec.pba.R;

/**
 * Reads the web service's dates (yyyy-MM-dd, optionally followed by a time) and formats them for
 * display.
 */
public final class DatesUtils {

	private DatesUtils() {
	}

	/**
	 * Returns null for null or unreadable text.
	 */
	public static Date parseDate(String text) {
		if (text == null) {
			return null;
		}
		try {
			// A new format on each call because SimpleDateFormat is not thread-safe, and Locale.US
			// fixes how the digits are read. parse reads only the leading date, so a trailing time
			// is ignored. Lenient parsing turns 2020-13-01 into January 2021.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
		} catch (ParseException e) {
			Log.e("Unreadable date " + text);
			return null;
		}
	}

	public static String formatLongDate(Date date, Context context) {
		// The format follows the device's locale settings, read through the context.
		return date == null ? "" : android.text.format.DateFormat.getLongDateFormat(context).format(date);
	}

	/**
	 * The long date followed by the age in whole years on today's date, e.g. "May 17, 1980 (46
	 * years)".
	 */
	public static String formatLongDateWithYears(String text, Context context) {
		Date date = parseDate(text);
		if (date == null) {
			return "";
		}
		Calendar born = Calendar.getInstance();
		born.setTime(date);
		Calendar today = Calendar.getInstance();
		// Example: born 1980-05-17 and today 2020-03-01 gives 40, but the 2020 birthday is still
		// ahead, so the check below lowers it to 39.
		int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		born.add(Calendar.YEAR, years);
		if (born.after(today)) {
			years--;
		}
		return context.getString(R.string.date_with_years, formatLongDate(date, context), years);
	}
}
