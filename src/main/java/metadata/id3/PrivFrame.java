/*
 * An ID3 PRIV frame that holds an owner string and raw private bytes, and can travel through a
 * Parcel. writeToParcel writes the owner and then the data, and the Parcel constructor reads them
 * back in that same order, so the two must change together. Equality and hashing compare the byte
 * array by its contents rather than by its identity.
 */
package metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import t9.u_2;

/** PRIV metadata. */
public final class PrivFrame extends Id3Frame {

  public final String owner;

  public final byte[] data;

  public PrivFrame(String owner, byte[] data) {
    super("PRIV");
    this.owner = owner;
    this.data = data;
  }

  public PrivFrame(Parcel in) {
    super("PRIV");
    // The owner must be read before the byte array, matching the order used by writeToParcel.
    String owner = in.readString();
    // Reads a static field of the utility class; the value is not used.
    int unusedState = u_2.a;
    this.owner = owner;
    data = in.createByteArray();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PrivFrame other = (PrivFrame) obj;
    return u_2.a(owner, other.owner) && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    // The hash starts at 17 and folds in each field with a multiplier of 31. A null owner
    // contributes 0, and so does a null byte array under Arrays.hashCode.
    int result = 17;
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public String toString() {
    // The text leaves out the data bytes.
    return id + ": owner=" + owner;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(owner);
    dest.writeByteArray(data);
  }

  public static final Parcelable.Creator<PrivFrame> CREATOR = new Id3FrameCreator(8);
}
