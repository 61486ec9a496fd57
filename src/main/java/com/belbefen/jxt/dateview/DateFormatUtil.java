/*
 * Checks date text against a SimpleDateFormat pattern with lenient rollover turned off.
 */
package com.belbefen.jxt.dateview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 日期文本校验
 */
public class DateFormatUtil {

	/**
	 * True only when the whole text parses with the pattern, strictly: a day or month out of range
	 * does not roll over, and trailing characters fail. Null or empty text is not valid.
	 */
	public static boolean isValid(String text, String pattern) {
		if (text == null || text.length() == 0) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		// For example, day 30 in a 29-day month fails. A valid date followed by one extra
		// character also fails, because the parse index stops one short of the length.
		return format.parse(text, position) != null && position.getIndex() == text.length();
	}
}
