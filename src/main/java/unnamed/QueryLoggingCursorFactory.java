/*
 * Cursor factory that reports every query to the logger's listener as a QueryLogEntry, then builds
 * a plain SQLiteCursor, so the query results are unchanged.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class QueryLoggingCursorFactory implements SQLiteDatabase.CursorFactory {

    public final QueryLogger logger;

    public QueryLoggingCursorFactory(QueryLogger logger) {
        this.logger = logger;
    }

    @Override
    public final Cursor newCursor(
            final SQLiteDatabase db,
            final SQLiteCursorDriver masterQuery,
            String editTable,
            final SQLiteQuery query) {
        // requireNonNull makes a null query throw before the listener is called, so no entry is
        // logged for it.
        logger.listener.onQuery(new QueryLogEntry(
                Objects.requireNonNull(query)));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
