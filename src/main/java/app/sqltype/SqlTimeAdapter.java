/*
 * Type adapter that reads a JSON string in the pattern hh:mm:ss a into a java.sql.Time and writes
 * one back in that pattern; a NULL token reads as null, and a null value returns early after the
 * writer's null branch. The single shared SimpleDateFormat is used only inside blocks synchronized
 * on the adapter. Unparsable text becomes a JsonSyntaxException that names the text and the
 * reader's path.
 */
package app.sqltype;

import app.codec.SessionFormatter;

import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException;

import dm.b_2;
import dm.c_2;
import dm.d_2;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import wl.h0_2;
import zl.AdapterFactory;

public final class SqlTimeAdapter extends h0_2 {
    public static final AdapterFactory FACTORY = new AdapterFactory(4);

    /**
     * hh is the 12-hour clock and a is the AM/PM marker, so 14:05:09 is written as 02:05:09 PM;
     * the marker text follows the default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object b(b_2 reader) {
        Time time;
        if (reader.g0() == c_2.NULL) {
            reader.c0();
            time = null;
        } else {
            String s = reader.e0();

            try {
                synchronized (this) {
                    Date parsedDate = this.timeFormat.parse(s);

                    // A pattern with no date fields parses to that time on the epoch day in the
                    // default zone, and only its millisecond value is kept.
                    time = new Time(parsedDate.getTime());
                }
            } catch (ParseException e) {
                throw new JsonSyntaxException(SessionFormatter.startBuilder("Failed parsing '", s, "' as SQL Time; at path ") + reader.H(), (Throwable) (e));
            }
        }
        return time;
    }

    @Override
    public final void c(d_2 writer, Object obj) {

        Time time = (Time) obj;

        if (time == null) {
            writer.G();
            return;
        }

        String timeAsString;
        synchronized (this) {
            timeAsString = this.timeFormat.format(time);
        }

        writer.U(timeAsString);

    }
}
