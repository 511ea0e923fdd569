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
        Locale locale = getDefaultLocale();
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        shortDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", locale);
        dateTimeFormat = new SimpleDateFormat("EEE, MMM dd, yyyy'T'HH:mm", locale);
        isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale);
    }

    public static final SimpleDateFormat getDateTimeFormat(String str) {
        Intrinsics.checkNotNullParameter(str, "currentTZ");
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone(str));
        return dateTimeFormat;
    }

    public static final SimpleDateFormat getIsoDateTimeFormat(String str) {
        Intrinsics.checkNotNullParameter(str, "currentTZ");
        isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone(str));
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

    public static final SimpleDateFormat getShortDateFormat(String str) {
        Intrinsics.checkNotNullParameter(str, "currentTZ");
        shortDateFormat.setTimeZone(TimeZone.getTimeZone(str));
        return shortDateFormat;
    }

    public static final SimpleDateFormat getIsoDateFormat(String str) {
        Intrinsics.checkNotNullParameter(str, "currentTZ");
        isoDateFormat.setTimeZone(TimeZone.getTimeZone(str));
        return isoDateFormat;
    }

    public static final TimeZone getTimeZone(String str, String str2) {
        TimeZone timeZone;
        try {
            if (str == null) {
                if (str2 == null) {
                    str2 = "+00:00";
                }
                str = "GMT".concat(str2);
            }
            timeZone = TimeZone.getTimeZone(str);
        } catch (Exception unused) {
            timeZone = null;
        }
        return timeZone;
    }
}
