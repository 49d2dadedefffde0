// Stand-in for the device's media store provider (authority "media"), which Robolectric lacks.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory media store: one table of rows, each an id and its values. Every row names a file
 * in its "_data" column; deleting the row deletes the file, and opening the row opens the file.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String ID = "_id";
    private static final String DATA = "_data";

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        if (row.getAsString(DATA) == null) {
            row.put(DATA, new File(getContext().getCacheDir(), "media-" + id + ".jpg").getAbsolutePath());
        }
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Long> doomed = new ArrayList<>();
        Long id = idOf(uri);
        // Besides an id uri, only an exact _data=? selection deletes rows in this stub; any other
        // selection deletes nothing, unlike the media store.
        if (id != null) {
            if (rows.containsKey(id)) {
                doomed.add(id);
            }
        } else if (selection != null && selection.replace(" ", "").equals(DATA + "=?")
                && selectionArgs != null && selectionArgs.length > 0) {
            for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
                if (selectionArgs[0].equals(row.getValue().getAsString(DATA))) {
                    doomed.add(row.getKey());
                }
            }
        }
        for (Long doomedId : doomed) {
            String path = rows.remove(doomedId).getAsString(DATA);
            if (path != null) {
                new File(path).delete();
            }
        }
        return doomed.size();
    }

    /**
     * Projection, selection and sort order are ignored here: the stub returns all columns of every
     * row, or only of the row the uri's id names, unlike the media store.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Long id = idOf(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add(ID);
        columns.add(DATA);
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (id == null || id.equals(row.getKey())) {
                columns.addAll(row.getValue().keySet());
            }
        }
        String[] names = columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (id != null && !id.equals(row.getKey())) {
                continue;
            }
            Object[] values = new Object[names.length];
            values[0] = row.getKey();
            for (int i = 1; i < names.length; i++) {
                values[i] = row.getValue().get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/jpeg here; the media store reports each item's own type.
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report 0 rows in this stub, unlike the media store, which
        // applies them.
        return 0;
    }

    /** Opens the file named by the row's "_data", creating it for write modes. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Long id = idOf(uri);
        String path;
        synchronized (this) {
            ContentValues row = id == null ? null : rows.get(id);
            path = row == null ? null : row.getAsString(DATA);
        }
        if (path == null) {
            throw new FileNotFoundException("no media row for " + uri);
        }
        File file = new File(path);
        int flags = ParcelFileDescriptor.parseMode(mode);
        if ((flags & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0) { // also set in MODE_READ_WRITE
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        return ParcelFileDescriptor.open(file, flags);
    }

    /** The row id at the end of {@code uri}, or null when the last segment is not a number. */
    private static Long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null) {
            return null;
        }
        try {
            return Long.parseLong(last);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
