/*
 * Holds one app article's fields, builds its category-id list from a JSON array, trims that list
 * to an allowed set, and writes the whole object into an Android Parcel and reads it back.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Nullable
 * Boolean and Integer fields get a marker byte first so that null survives the trip. Other code
 * reads and changes fields through plain getters and setters.
 */
package com.evdaria.chromecastapps.Models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evdaria.chromecastapps.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppArticleModel implements Parcelable {
    public static final String TAG = "AppArticleModel";
    private Long id;

    /**
     * Some strings start as "" and the rest start as null. Parcel.writeString accepts null, so
     * both kinds pass through the parcel unchanged.
     */
    private String author = "",
            content,
            date,
            description,
            guid,
            link,
            packageId = "",
            youtubeId,
            pubDate,
            thumbnail,
            title,
            appTitle = "",
            notAvailableCountries = "",
            rating = "",
            version = "",
            categories = "";

    /**
     * These are wrapper Booleans, so each can be null as well as true or false. The parcel code
     * keeps all three states.
     */
    private Boolean checked = true,
            isNew = false,
            disabled = false;

    private Integer playedSeconds = 0,
            totalSeconds = 0;

    /**
     * Starts empty. setCategories_from_JsonArray appends to it and filterCategoriesIds removes
     * from it.
     */
    private List<Integer> categories_ids = new ArrayList<>();

    public AppArticleModel() {
    }

    /**
     * Returns true only when Util.getOlder's result for the two dates differs from this object's
     * date. Equal dates therefore give false. If getOlder returns null, or anything else throws
     * NullPointerException, the trace is printed and the result is false.
     */
    public boolean isCurrentDateNewerThanDate(String _date) {
        try {
            String older = Util.getOlder(date,_date);
            return !older.equals(date);
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
        return false;
    }

    /**
     * A null array is ignored. Ids are appended without clearing the list first, so calling this
     * twice with [3] gives [3, 3]. A non-int element stops the loop but keeps the ids read before
     * it: [3, "x", 5] leaves 3 added and logs the array.
     */
    public void setCategories_from_JsonArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                for (int i=0; i<jsonArray.length();i++) {
                    categories_ids.add(jsonArray.getInt(i));
                }
            } catch (JSONException je) {
                Log.e(TAG, "Invalid jsonarray:" + jsonArray.toString());
            }
        }
    }



    /**
     * retainAll keeps every occurrence of an allowed id and keeps the order. For example, [3, 7,
     * 3] with allowed [3] becomes [3, 3]. An empty allowed list clears all ids.
     */
    public void filterCategoriesIds(ArrayList<Integer> allAllowed) {
        categories_ids.retainAll(allAllowed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker byte 0 means null and no long follows. Marker byte 1 is followed by the long. The
        // constructor reads the marker first to know whether to read the long.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        dest.writeString(this.author);
        // Three states are encoded: 0 for null, 1 for true, 2 for false. The reader treats any
        // non-zero byte other than 1 as false.
        dest.writeByte((byte) (checked == null ? 0x00 : checked ? 0x01 : 0x02));
        dest.writeString(this.content);
        dest.writeString(this.date);
        dest.writeString(this.description);
        dest.writeString(this.guid);
        dest.writeString(this.link);
        dest.writeString(this.packageId);
        dest.writeString(this.youtubeId);
        dest.writeString(this.pubDate);
        dest.writeString(this.thumbnail);
        dest.writeString(this.title);
        dest.writeString(this.appTitle);
        dest.writeString(this.notAvailableCountries);
        dest.writeString(this.rating);
        dest.writeString(this.version);
        dest.writeByte((byte) (isNew == null ? 0x00 : isNew ? 0x01 : 0x02));
        dest.writeByte((byte) (disabled == null ? 0x00 : disabled ? 0x01 : 0x02));
        // Same marker scheme as id: when the marker is 0, no int is written, and the reader then
        // sets the field to null.
        if (playedSeconds == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(playedSeconds);
        }
        if (totalSeconds == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(totalSeconds);
        }
        dest.writeString(categories);
        // writeList stores each Integer with its own type tag. This is why the reader can pass a
        // null class loader.
        dest.writeList(categories_ids);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added, removed or moved on one side
     * but not the other shifts every later read and corrupts the object.
     */
    protected AppArticleModel(Parcel in) {
        byte idVal = in.readByte();
        this.id = (idVal == 0x00) ? null : in.readLong();
        this.author = in.readString();
        byte checkedVal = in.readByte();
        // The null marker is checked first; otherwise only 1 counts as true.
        checked = (checkedVal == 0x00) ? null : (checkedVal == 0x01);
        this.content = in.readString();
        this.date = in.readString();
        this.description = in.readString();
        this.guid = in.readString();
        this.link = in.readString();
        this.packageId = in.readString();
        this.youtubeId = in.readString();
        this.pubDate = in.readString();
        this.thumbnail = in.readString();
        this.title = in.readString();
        this.appTitle = in.readString();
        this.notAvailableCountries = in.readString();
        this.rating = in.readString();
        this.version = in.readString();
        byte isNewVal = in.readByte();
        isNew = (isNewVal == 0x00) ? null : (isNewVal == 0x01);
        byte disabledVal = in.readByte();
        disabled = (disabledVal == 0x00) ? null : (disabledVal == 0x01);
        if (in.readByte() == 0x00) {
            playedSeconds = null;
        } else {
            playedSeconds = in.readInt();
        }
        if (in.readByte() == 0x00) {
            totalSeconds = null;
        } else {
            totalSeconds = in.readInt();
        }
        this.categories = in.readString();
        // A fresh list is made because readList appends into the list it is given.
        categories_ids = new ArrayList<>();
        in.readList(categories_ids,null);

    }

    /**
     * Android calls createFromParcel to rebuild an object from a Parcel. newArray gives a typed
     * array of the requested size with null entries.
     */
    public static final Creator<AppArticleModel> CREATOR = new Creator<AppArticleModel>() {
        @Override
        public AppArticleModel createFromParcel(Parcel source) {
            return new AppArticleModel(source);
        }

        @Override
        public AppArticleModel[] newArray(int size) {
            return new AppArticleModel[size];
        }
    };

    public String getAppTitle() {
        return appTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategories() {
        return categories;
    }

    /**
     * Returns the live list, so changes made by the caller change this object.
     */
    public List<Integer> getCategories_ids() {
        return categories_ids;
    }

    public Boolean getChecked() {
        return checked;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public String getGuid() {
        return guid;
    }

    public Long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    /**
     * Gives the isNew flag, which may be null.
     */
    public Boolean getNew() {
        return isNew;
    }

    public String getNotAvailableCountries() {
        return notAvailableCountries;
    }

    public String getPackageId() {
        return packageId;
    }

    public Integer getPlayedSeconds() {
        return playedSeconds;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getRating() {
        return rating;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalSeconds() {
        return totalSeconds;
    }

    public String getVersion() {
        return version;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * Stores the given reference. Later appends from setCategories_from_JsonArray and removals
     * from filterCategoriesIds change the caller's list too. A null list makes both of those
     * methods throw NullPointerException.
     */
    public void setCategories_ids(List<Integer> categories_ids) {
        this.categories_ids = categories_ids;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Sets isNew. It is written into the parcel after version.
     */
    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public void setNotAvailableCountries(String notAvailableCountries) {
        this.notAvailableCountries = notAvailableCountries;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * May be null. writeToParcel then writes marker 0 and no int.
     */
    public void setPlayedSeconds(Integer playedSeconds) {
        this.playedSeconds = playedSeconds;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSeconds(Integer totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }


}
