/*
 * Parcelable pairing a version code with a list, written as a two-field object: field 1 is the int
 * and field 2 is the list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableList extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelableCreator(6);
    public final int versionCode;
    public List items;

    public ParcelableList(int i, List list) {
        this.versionCode = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to finishObject, so every field write has to sit
        // between these two calls.
        int s = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        ParcelWriter.writeList(parcel, items, 2);
        ParcelWriter.finishObject(s, parcel);
    }

}
