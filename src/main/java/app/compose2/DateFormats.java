/*
 * Builds one shared ICU date-interval formatter for the yMMMMd skeleton at class load. The default
 * locale's interval info has three of its patterns replaced. The locale is read only once, so a
 * later locale change does not reach this formatter.
 */
package app.compose2;

import android.icu.text.DateIntervalFormat;
import android.icu.text.DateIntervalInfo;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class DateFormats {
    public static final DateIntervalFormat dateRangeFormatter;

    static {
        DateTimeFormatter.ofPattern("d MMMM yyyy");
        DateIntervalFormat instance = DateIntervalFormat.getInstance("yMMMMd");
        DateIntervalInfo dateIntervalInfo = new DateIntervalInfo(Locale.getDefault());
        // Patterns for ranges differing in day (5), month (2) or year (1)
        dateIntervalInfo.setIntervalPattern("yMMMMd", 5, "d - d MMMM yyyy");
        dateIntervalInfo.setIntervalPattern("yMMMMd", 2, "d MMM - d MMM yyyy");
        dateIntervalInfo.setIntervalPattern("yMMMMd", 1, "d MMM yyyy - d MMM yyyy");
        instance.setDateIntervalInfo(dateIntervalInfo);
        dateRangeFormatter = instance;
    }
}
