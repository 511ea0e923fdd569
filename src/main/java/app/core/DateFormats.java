package app.core;

import app.kotlin.util.NullChecks;
import pp.StringUtils;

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
        NullChecks.checkParameter(str, "currentTZ");
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone(str));
        return dateTimeFormat;
    }

    public static final SimpleDateFormat getIsoDateTimeFormat(String str) {
        NullChecks.checkParameter(str, "currentTZ");
        isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone(str));
        return isoDateTimeFormat;
    }

    public static final Locale getDefaultLocale() {
        Locale locale = Locale.getDefault();
        String localeName = locale.toString();
        NullChecks.checkExpression(localeName, "toString(...)");
        if (!StringUtils.startsWith(localeName, "", false) && !StringUtils.startsWith(localeName, "", false)) {
            locale = Locale.US;
            NullChecks.checkNotNull(locale);
        }
        return locale;
    }

    public static final SimpleDateFormat getShortDateFormat(String str) {
        NullChecks.checkParameter(str, "currentTZ");
        shortDateFormat.setTimeZone(TimeZone.getTimeZone(str));
        return shortDateFormat;
    }

    public static final SimpleDateFormat getIsoDateFormat(String str) {
        NullChecks.checkParameter(str, "currentTZ");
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
            int level = LogLevel.current;
            timeZone = null;
        }
        return timeZone;
    }
}
