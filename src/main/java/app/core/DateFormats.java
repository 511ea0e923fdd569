/*
 * Keeps four shared date formatters, built once with the locale from getDefaultLocale, and hands
 * each one out through a getter that first sets the caller's time zone on it. Because the
 * formatters are static, the zone set by one getter call stays on that instance until the next
 * call, so a caller should format right after getting one. getTimeZone is separate: it builds a
 * TimeZone from a zone name or from a GMT offset.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat isoDateFormat;
    public static final SimpleDateFormat shortDateFormat;
    public static final SimpleDateFormat dateTimeFormat;
    public static final SimpleDateFormat isoDateTimeFormat;

    static {
        // The locale is read once at class load, so a later change to the default locale does not
        // reach these formatters.
        Locale locale = getDefaultLocale();
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        shortDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", locale);
        // The quoted 'T' prints as a literal letter between the date and the 24-hour time.
        dateTimeFormat = new SimpleDateFormat("EEE, MMM dd, yyyy'T'HH:mm", locale);
        // XXX prints the zone offset with a colon, such as +02:00, and prints Z when the offset is
        // zero.
        isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale);
    }

    public static final SimpleDateFormat getDateTimeFormat(String currentTZ) {
        // A null zone name is rejected before the shared formatter is touched.
        Intrinsics.checkNotNullParameter(currentTZ, "currentTZ");
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a bad name
        // formats in GMT rather than failing.
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone(currentTZ));
        return dateTimeFormat;
    }

    public static final SimpleDateFormat getIsoDateTimeFormat(String currentTZ) {
        Intrinsics.checkNotNullParameter(currentTZ, "currentTZ");
        isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone(currentTZ));
        return isoDateTimeFormat;
    }

    public static final Locale getDefaultLocale() {
        Locale locale = Locale.getDefault();
        String localeName = locale.toString();
        Intrinsics.checkNotNullExpressionValue(localeName, "toString(...)");
        if (!StringsKt.startsWith(localeName, "", false) && !StringsKt.startsWith(localeName, "", false)) {
            locale = Locale.US;
            Intrinsics.checkNotNull(locale);
        }
        return locale;
    }

    public static final SimpleDateFormat getShortDateFormat(String currentTZ) {
        Intrinsics.checkNotNullParameter(currentTZ, "currentTZ");
        shortDateFormat.setTimeZone(TimeZone.getTimeZone(currentTZ));
        return shortDateFormat;
    }

    public static final SimpleDateFormat getIsoDateFormat(String currentTZ) {
        Intrinsics.checkNotNullParameter(currentTZ, "currentTZ");
        isoDateFormat.setTimeZone(TimeZone.getTimeZone(currentTZ));
        return isoDateFormat;
    }

    /**
     * A zone name wins over the offset. If the name is null, the offset is put after "GMT", and if
     * both are null the zone is "GMT+00:00". For example, a null name with the offset "+05:30"
     * becomes "GMT+05:30". Any exception gives null.
     */
    public static final TimeZone getTimeZone(String timezone, String timezoneOffset) {
        TimeZone timeZone;
        try {
            if (timezone == null) {
                if (timezoneOffset == null) {
                    timezoneOffset = "+00:00";
                }
                timezone = "GMT".concat(timezoneOffset);
            }
            timeZone = TimeZone.getTimeZone(timezone);
        } catch (Exception unused) {
            timeZone = null;
        }
        return timeZone;
    }
}
