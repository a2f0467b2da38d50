/*
 * Wraps a list for parceling: CREATOR rebuilds instances through an IndexedCreator built with 7,
 * and writeToParcel frames the list inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemList extends ParcelableBase {

    public static final Parcelable.Creator<ItemList> CREATOR = new IndexedCreator(7);
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginObjectHeader must be passed to finishObjectHeader after the last
        // field; the list is written as field 1 between the two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeList(dest, items, 1);
        ParcelWriter.finishObjectHeader(beginObjectHeader, dest);
    }
}
