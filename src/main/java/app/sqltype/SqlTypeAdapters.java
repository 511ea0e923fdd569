/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded, and sets all five
 * factory fields from that result. If it can, the fields hold new factories for the Date and
 * Timestamp classes plus the three SQL adapters' FACTORY objects; if it cannot, every field is
 * null, so callers need SQL_TYPES_SUPPORTED or a null check before using them.
 */
package app.sqltype;

import java.sql.Date;
import java.sql.Timestamp;

import zl.AdapterFactory;

public abstract class SqlTypeAdapters {
    public static final boolean SQL_TYPES_SUPPORTED;
    public static DateTypeAdapterFactory DATE_FACTORY;
    public static DateTypeAdapterFactory TIMESTAMP_FACTORY;
    public static AdapterFactory SQL_DATE_FACTORY;
    public static AdapterFactory SQL_TIME_FACTORY;
    public static AdapterFactory SQL_TIMESTAMP_FACTORY;

    static {
        boolean sqlTypesSupported = false;

        try {
            // Only whether loading succeeds matters; a ClassNotFoundException leaves the flag
            // false.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
        }

        SQL_TYPES_SUPPORTED = sqlTypesSupported;
        if (SQL_TYPES_SUPPORTED) {
            DATE_FACTORY = new DateTypeAdapterFactory(0, Date.class);
            TIMESTAMP_FACTORY = new DateTypeAdapterFactory(1, Timestamp.class);
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
