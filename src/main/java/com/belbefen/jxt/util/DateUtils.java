/*
 * Date helpers built on SimpleDateFormat and Calendar in the default locale and time zone.
 * formatDate returns "" for a null date or a failing pattern. parseDateTime turns short dates into
 * the yyyy-MM-dd HH:mm:ss form and returns null on any failure. startOfDay chains the two.
 */
package com.belbefen.jxt.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {
	public static Boolean isAfter(Date fromDate, Date toDate) {
		if(toDate == null) {
			// A null toDate means now, so this asks whether fromDate lies in the future.
			return fromDate.after(new Date());
		} else {
			return fromDate.after(toDate);
		}
	}
	
	public static String formatDateChinese(String pattern, Date date) {
		String formatted = formatDate(date, pattern);
		// The Chinese forms are built only for the two patterns below; any other pattern returns
		// the plain formatted string.
		String[] split = formatted.split("-");
		String report = formatted;
		if("yyyy-MM-dd".equals(pattern)) {
			report = split[0]+"年"+split[1]+"月"+split[2]+"日";
		} else if("yyyy-MM".equals(pattern)) {
			report = split[0]+"年"+split[1]+"月";
		}
		return report;
	}
	
	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy.MM.dd HH:mm");
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat dateFormat;
		String dateStr;
		try {
			if(date == null) {
				dateStr = "";
			} else {
				dateFormat = new SimpleDateFormat(pattern);
				dateStr = dateFormat.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dateStr = "";
		}
		return dateStr;
	}

	public static Date parseDateTime(String text) {
		Date sendDate = null;
		try {
			if(text != null) {
				// Lengths 8 and 9 are read as year-month-day with a one-digit month or day; each
				// single digit gets a leading 0, giving the 10-character yyyy-MM-dd form.
				if(text.length() == 9 || text.length() == 8) {
					String[] split = text.split("-");
					String year = split[0];
					String month = split[1];
					String day = split[2];
					month = month.length() == 1 ? "-0"+month : "-"+month;
					day = day.length() == 1 ? "-0"+day : "-"+day;
					text = year + month + day;
				}
				boolean notDate = text.length() != 10;
				boolean notDateTime = text.length() != 19;
				// Only 10 (date) or 19 (date and time) characters are parsed; any other length
				// leaves the result null.
				if(notDate & notDateTime) {
				} else {
					if(text.length() == 10) {
						text += " 00:00:00";
					}
					SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					sendDate = iso.parse(text);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sendDate;
	}

	public static Date parseDate(String createDate, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.parse(createDate);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR, days);
		return calendar.getTime();
	}

	/**
	 * This sets DAY_OF_MONTH outside its range and relies on Calendar's default leniency. Day 3
	 * minus 5 gives day -2, which resolves to five days earlier, in the previous month.
	 */
	private static Date shiftDays(Date date, int days, boolean orderByDescend) {
		int day=0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		if(orderByDescend) {
			day = calendar.get(Calendar.DAY_OF_MONTH);
			day = day - days;
			calendar.set(Calendar.DAY_OF_MONTH, day);
		} else {
			day = calendar.get(Calendar.DAY_OF_MONTH);
			day = day + days;
			calendar.set(Calendar.DAY_OF_MONTH, day);
		}
		
		return calendar.getTime();
	}

	public static String formatDateOrEmpty(String pattern, Date date) {
		// Unlike formatDate, an invalid pattern throws here instead of giving "".
		if (date != null)
			return new SimpleDateFormat(pattern).format(date);
		return "";
	}

	public static String formatDateOnly(Date date) {
		return formatDate(date, "yyyy.MM.dd");
	}

	public static List<String> getDatesBefore(Date date, int days) {
		// Returns days + 1 strings in yyyy-MM-dd form: index 0 is the date itself and each later
		// entry is one day earlier.
		List<String> result = new ArrayList<String>(days + 1);
		for (int i = 0; i <= days; i++) {
			Date d = shiftDays(date, i, true);
			String dateString = formatDateOrEmpty("yyyy-MM-dd", d);
			result.add(dateString);
		}
		return result;
	}

	public static String formatMonthDay(Date date) {
		return formatDate(date, "M月d日");
	}

	public static String formatMonthDayTime(Date date) {
		return formatDate(date, "M月d日 HH:mm");
	}

	public static Date startOfDay(Date date) {
		// Round-trips through yyyy-MM-dd to drop the time, giving local midnight; a null date
		// gives "" and therefore null.
		return parseDateTime(formatDate(date,"yyyy-MM-dd"));
	}

	public static Boolean isBeforeToday(Date date) {
		return date.before(startOfDay(new Date()));
	}
}
