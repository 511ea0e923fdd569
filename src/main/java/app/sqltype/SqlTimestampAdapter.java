/*
 * Reads a Timestamp by delegating to another adapter and copying the millisecond value of its
 * result, and writes by handing the Timestamp to that same adapter. A Timestamp is a
 * java.util.Date, which is why the delegate can take it directly.
 */
package app.sqltype;

import dm.b_2;
import dm.d_2;

import java.sql.Timestamp;
import java.util.Date;

import wl.h0_2;
import zl.AdapterFactory;

public final class SqlTimestampAdapter extends h0_2 {
    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    public final h0_2 dateAdapter;

    public SqlTimestampAdapter(h0_2 dateAdapter) {

        super();
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object b(b_2 reader) {

        // The delegate's result must be a Date or the cast fails; a null from it gives a null
        // Timestamp.
        Date date = (Date)this.dateAdapter.b(reader);

        Timestamp timestamp;
         if (date != null) {

            timestamp = new Timestamp(date.getTime());

        } else {
            timestamp = null;
         }

         return timestamp;
    }

    @Override
    public final void c(d_2 writer, Object obj) {

        Timestamp value = (Timestamp) obj;
        this.dateAdapter.c(writer, value);
    }
}
