/*
 * Rebuilds a PostRecord from a Parcel by reading each field in turn; newArray gives Parcel the
 * typed array it needs for record lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcel creator of the app's records; kind 2 reads a PostRecord in the order
 * PostRecord.writeToParcel writes it.
 */
public final class RecordCreator implements Parcelable.Creator<PostRecord> {
    public final int kind;

    public RecordCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public PostRecord createFromParcel(Parcel in) {
        PostRecord record = new PostRecord();
        // Each read must keep the write order: swapping two lines would shift every field after
        // them. A nullable number is a marker byte (0 means null) followed by the value, e.g.
        // bytes 1 then 42L give timestamp 42.
        record.timestamp = in.readByte() == 0 ? null : in.readLong();
        record.title = in.readString();
        record.isEnabled = readBoolean(in.readByte());
        record.createdAt = in.readString();
        record.rawDate = in.readString();
        record.author = in.readString();
        record.summary = in.readString();
        record.description = in.readString();
        record.url = in.readString();
        record.imageUrl = in.readString();
        record.thumbnailUrl = in.readString();
        record.category = in.readString();
        record.subtitle = in.readString();
        record.location = in.readString();
        record.contact = in.readString();
        record.phone = in.readString();
        record.email = in.readString();
        record.isPinned = readBoolean(in.readByte());
        record.isHidden = readBoolean(in.readByte());
        // Same marker scheme for Integer fields.
        record.sortOrder = in.readByte() == 0 ? null : in.readInt();
        record.priority = in.readByte() == 0 ? null : in.readInt();
        record.status = in.readString();
        // readList appends into an existing list, so a fresh one is made first; PostRecord's class
        // loader resolves the element classes.
        record.tags = new ArrayList();
        in.readList(record.tags, PostRecord.class.getClassLoader());
        record.extra = in.readString();
        return record;
    }

    /** 0 is null, 1 true, 2 false, as writeToParcel writes them. */
    private static Boolean readBoolean(byte b) {
        // Any byte other than 0 and 1 also gives false, e.g. 5 reads as false.
        return b == 0 ? null : b == 1;
    }

    @Override
    public PostRecord[] newArray(int size) {
        // Entries start as null.
        return new PostRecord[size];
    }
}
