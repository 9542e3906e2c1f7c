/*
 * Formats millisecond timestamps as compact digit strings, and parses ISO-style date-time text.
 * Parsing first tries a seconds-only pattern, then one with a six-digit fraction. The text may end
 * in a literal Z or in a numeric offset.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static String TAG = "DateUtils";

    public static String formatTimestamp(long timestamp) {
        // Uses the default time zone. Example: any instant becomes a 14-digit string, year first
        // and seconds last.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(timestamp);
        return sdf.format(local.getTime()).toString();
    }

    public static Date parseDate(String dateStr) throws ParseException {
        Date serverTime = new Date();
        SimpleDateFormat format;
        if (dateStr.endsWith("Z")) {
            try {
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                serverTime = format.parse(dateStr);
            } catch (ParseException e) {
                // Fallback for text that carries a fractional part. If this parse also fails, the
                // ParseException goes to the caller.
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
                format.setLenient(true);
                serverTime = format.parse(dateStr);
            }
        } else {
            // Drop the colon from the trailing "-hh:mm" offset so the 'Z' pattern letter accepts it.
            String dateStr2 = dateStr.substring(0, dateStr.lastIndexOf(45));
            String dateStr3 = dateStr.substring(dateStr.lastIndexOf(45));
            // Example: an offset tail of -09:00 becomes -0900.
            dateStr3 = dateStr3.substring(0, dateStr3.indexOf(58)) + dateStr3.substring(dateStr3.indexOf(58) + 1);
            String dateStr4 = dateStr2 + dateStr3;
            try {
                // The Z pattern letter reads a signed four-digit offset, so the parsed Date is
                // adjusted by that offset rather than by the default time zone.
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                serverTime = format.parse(dateStr4);
            } catch (ParseException e) {
                try {
                    format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
                    format.setLenient(true);
                    serverTime = format.parse(dateStr4);
                } catch (ParseException retryError) {
                    // A second failure is passed on to the caller unchanged.
                    throw retryError;
                }
            }
        }

        return serverTime;
    }

    public static String formatNow(String format) {
        // Uses the default locale and time zone. An invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        return (new SimpleDateFormat(format)).format(new Date());
    }
}
