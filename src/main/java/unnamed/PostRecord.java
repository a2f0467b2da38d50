/*
 * Mutable post data model that can be written to a Parcel and can compare a date string against
 * its own. hasChangedSince parses both strings as UTC timestamps and reports whether its own is
 * later. writeToParcel writes every field once in a fixed order, using marker bytes for null boxed
 * values. CREATOR is the Parcelable creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class PostRecord
        implements Parcelable {

    public String title;
    public Long timestamp;
    public String url;
    public String phone;
    public String contact;
    public String category;
    public String description;
    public Integer priority;
    public String location;
    public String rawDate;
    public String createdAt;
    public ArrayList tags;
    public String status;
    public Integer sortOrder;
    public String thumbnailUrl;
    public String subtitle;
    public String summary;
    public String extra;
    public String email;
    public String imageUrl;
    public String author;
    public Boolean isEnabled;
    public Boolean isPinned;
    public Boolean isHidden;

    /**
     * Returns true only when rawDate parses to a later instant than otherDate. For example, a
     * rawDate one second after otherDate gives a diff of 1000 and returns true. An equal or
     * earlier time, or an unparsable string, leaves diff at or below 0, replaces otherDate with
     * rawDate and returns false.
     */
    public final boolean hasChangedSince(String otherDate) {
        try {
            String actualCreatedAt = this.rawDate;
            try {
                long diff = 0;
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                // Both formats are pinned to UTC and Locale.US, so the result does not depend on
                // the device's zone or language.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date a = null;
                try {
                    a = sdf.parse(actualCreatedAt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A parse failure is only printed and leaves diff at 0, which takes the false path
                // below.
                if (a != null) {
                    DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date b = null;
                    try {
                        b = sdf2.parse(otherDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (b != null) {
                        try {
                            diff = a.getTime() - b.getTime();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (diff <= 0) {
                    otherDate = actualCreatedAt;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                otherDate = actualCreatedAt;
            }
            return !otherDate.equals(this.rawDate);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The two boxed ints are copied to locals before any writes.
        Integer priority = this.priority;
        Integer sortOrder = this.sortOrder;
        // Each nullable Long or Integer is written as a marker byte, 0 for null or 1 followed by
        // the value.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
        dest.writeString(this.title);
        Boolean isA = this.isEnabled;
        // Each Boolean is encoded as one byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (isA == null ? 0 : isA ? 1 : 2));
        dest.writeString(this.createdAt);
        dest.writeString(this.rawDate);
        dest.writeString(this.author);
        dest.writeString(this.summary);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.category);
        dest.writeString(this.subtitle);
        dest.writeString(this.location);
        dest.writeString(this.contact);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        Boolean isB = this.isPinned;
        dest.writeByte((byte) (isB == null ? 0 : isB ? 1 : 2));
        Boolean isC = this.isHidden;
        dest.writeByte((byte) (isC == null ? 0 : isC ? 1 : 2));
        // sortOrder is written before priority, even though the locals were read in the opposite
        // order. This write sequence is the parcel layout, so any reader must follow it.
        if (sortOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sortOrder);
        }
        if (priority == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priority);
        }
        dest.writeString(this.status);
        // tags is written with writeList, so its elements must be types a Parcel can write.
        dest.writeList(this.tags);
        dest.writeString(this.extra);
    }

    public static final Parcelable.Creator<PostRecord> CREATOR = new RecordCreator(2);
}
