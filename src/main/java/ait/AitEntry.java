/*
 * Immutable value holding a control code and a URL, printable as Ait(controlCode=…,url=…) and
 * parcelable.
 */
package ait;

import app.codec.SessionFormatter;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.MeasurePolicy;

public final class AitEntry implements MeasurePolicy {
    public final int controlCode;
    public final String url;
    public static final Parcelable.Creator<AitEntry> CREATOR = new androidx.activity.result.a_2(17);

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are flattened, hence 0.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return SessionFormatter.appendAll(sb, this.url, ")");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The URL is written before the int, so reading back must follow the same order.
        out.writeString(this.url);
        out.writeInt(this.controlCode);
    }
}
