/*
 * Looks up mini video thumbnails in the media store through a ContentResolver, and hands out
 * loaders and fetchers that are built on that same resolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailSource implements ThumbnailQuery, LoaderFactory, LocalUriFetcherFactory {
    public static final String[] THUMBNAIL_PROJECTION = {MediaStore.Video.Thumbnails.DATA};

    public final ContentResolver resolver;

    public VideoThumbnailSource(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The last path segment of the uri is taken as the video id and bound through the ?
        // placeholder instead of being joined into the selection string.
        String id = uri.getLastPathSegment();
        String[] selectionArgs = {id};
        Uri thumbUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
        return resolver.query(thumbUri, THUMBNAIL_PROJECTION, selection, selectionArgs, null);
    }

    /**
     * The request is ignored; the loader queries back through this instance.
     */
    @Override public UriLoader createDataFetcher(LoaderFactoryRegistry request) {
        return new LocalUriLoader(this);
    }

    @Override public ContentFetcher createMediaSource(Uri uri) {
        int kind = 0;
        return new ContentResolverFetcher(resolver, uri, kind);
    }
}
