// Stand-in for the B4A runtime's DateTime: date parsing and formatting with one shared SimpleDateFormat.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat();

	public static void setDateFormat(String pattern) {
		dateFormat.applyPattern(pattern);
	}

	public static long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}

	public static String Date(long ticks) {
		return dateFormat.format(new java.util.Date(ticks));
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}
}
