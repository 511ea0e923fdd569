/*
 * Type adapter that reads a JSON string in the pattern MMM d, yyyy into a java.sql.Date and writes
 * a date back in the same pattern; a NULL token reads as null, and a null date takes the writer's
 * separate branch. One SimpleDateFormat serves both directions, and each use of it is synchronized
 * on the adapter because SimpleDateFormat is not thread-safe. A failed parse becomes a
 * JsonSyntaxException that carries the bad text, the reader's path and the original
 * ParseException.
 */
package app.sqltype;

import app.codec.SessionFormatter;

import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException;

import dm.b_2;
import dm.c_2;
import dm.d_2;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import wl.h0_2;
import zl.AdapterFactory;

public final class SqlDateAdapter extends h0_2 {
    public static final AdapterFactory FACTORY = new AdapterFactory(3);

    /**
     * No Locale is passed, so month names follow the default locale in both parsing and
     * formatting.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object b(b_2 reader) {

        Date date;
        if (reader.g0() == c_2.NULL) {
            reader.c0();
            date = null;
        } else {
            String s = reader.e0();

            try {
                synchronized (this) {
                    java.util.Date utilDate = this.dateFormat.parse(s);

                    // Only the millisecond instant is kept; because the pattern has no time
                    // fields, it is midnight in the default time zone.
                    date = new Date(utilDate.getTime());
                }
            } catch (ParseException e) {
                throw new JsonSyntaxException(SessionFormatter.startBuilder("Failed parsing '", s, "' as SQL Date; at path ") + reader.H(), (Throwable) (e));
            }
        }
        return date;
    }

    @Override
    public final void c(d_2 writer, Object obj) {

        Date date = (Date) obj;

        if (date != null) {

            String dateFormatAsString;
            synchronized (this) {

                dateFormatAsString = this.dateFormat.format(date);

            }
            writer.U(dateFormatAsString);
        } else {
            writer.G();
        }

    }
}
