package com.evdaria.chromecastapps.DB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One row of the APP_ARTICLE table of the downloaded database. The column names follow the
 * UPPER_SNAKE naming of the file (appTitle is APP_TITLE). Booleans are stored as 1/0 and Integer
 * fields as INTEGER; any field may be null, as in the file. Serializable so screens can pass an
 * article in an Intent extra.
 */
@Entity(tableName = "APP_ARTICLE")
public class AppArticle implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public Long id;

    @ColumnInfo(name = "AUTHOR")
    public String author;

    @ColumnInfo(name = "CHECKED")
    public Boolean checked;

    @ColumnInfo(name = "CONTENT")
    public String content;

    /** 'YYYY-MM-DD HH:MM:SS', the sort key of the lists. */
    @ColumnInfo(name = "DATE")
    public String date;

    @ColumnInfo(name = "DESCRIPTION")
    public String description;

    @ColumnInfo(name = "GUID")
    public String guid;

    @ColumnInfo(name = "LINK")
    public String link;

    @ColumnInfo(name = "PACKAGE_ID")
    public String packageId;

    @ColumnInfo(name = "YOUTUBE_ID")
    public String youtubeId;

    @ColumnInfo(name = "PUB_DATE")
    public String pubDate;

    @ColumnInfo(name = "THUMBNAIL")
    public String thumbnail;

    @ColumnInfo(name = "TITLE")
    public String title;

    @ColumnInfo(name = "APP_TITLE")
    public String appTitle;

    @ColumnInfo(name = "NOT_AVAILABLE_COUNTRIES")
    public String notAvailableCountries;

    @ColumnInfo(name = "RATING")
    public String rating;

    @ColumnInfo(name = "VERSION")
    public String version;

    @ColumnInfo(name = "IS_NEW")
    public Boolean isNew;

    /** The list reads keep only rows whose DISABLED is not 1 (and not NULL). */
    @ColumnInfo(name = "DISABLED")
    public Boolean disabled;

    @ColumnInfo(name = "PLAYED_SECONDS")
    public Integer playedSeconds;

    @ColumnInfo(name = "TOTAL_SECONDS")
    public Integer totalSeconds;

    public AppArticle() {
    }
}
