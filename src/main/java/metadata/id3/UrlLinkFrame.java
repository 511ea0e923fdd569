/*
 * An ID3 URL link frame that holds a frame id, a description and a URL, and can travel through a
 * Parcel. The Parcel carries the id, then the description, then the URL, and writeToParcel and the
 * Parcel constructor must keep that order. Equality requires the same id, description and URL.
 */
package metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.g6_2;

import t9.u_2;

/**
 * Href metadata.
 */
public final class UrlLinkFrame extends Id3Frame {

  public final String description;

  public final String url;

  public UrlLinkFrame(String id, String description, String url) {
    super(id);
    this.description = description;
    this.url = url;
  }

  public UrlLinkFrame(Parcel in) {
    // The id is read first because the super constructor needs it before any field is set.
    super(in.readString());
    // Reads a static field of the utility class; the value is not used.
    int unusedState = u_2.a;
    description = in.readString();
    url = in.readString();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    UrlLinkFrame other = (UrlLinkFrame) obj;
    // The id is compared with equals, so it must not be null. The description and URL are compared
    // through u_2.a.
    return id.equals(other.id)
        && u_2.a(description, other.description)
        && u_2.a(url, other.url);
  }

  @Override
  public int hashCode() {
    // The id's part comes from g6_2.g with 527 and 31. The description and URL are then folded in
    // with a multiplier of 31, and a null value counts as 0.
    int result = g6_2.g(id, 527, 31);
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    result = result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text leaves out the description.
    return id + ": url=" + url;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(description);
    dest.writeString(url);
  }

  public static final Parcelable.Creator<UrlLinkFrame> CREATOR = new Id3FrameCreator(10);
}
