// Stand-in for the host's part: the documents provider Android provides on a phone for its shared storage.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the documents provider that Android itself provides on a phone for its shared
 * storage (authority com.android.externalstorage.documents); Robolectric has none. It serves the
 * real folder under Environment.getExternalStorageDirectory() (the host points it at
 * /storage/emulated/0): document ids are "primary:" plus the path below that root, URIs are the
 * DocumentsContract ones (tree/T/document/D, .../children). It answers a document's and a
 * folder's children's rows (document_id, mime_type, _display_name, last_modified, flags, _size)
 * and opens a document's bytes (openFile, and through it ContentProvider's openAssetFile and
 * openTypedAssetFile). As on a phone, a caller reads only what a user granted: a tree URI needs a
 * persisted grant on that tree (the one the app takes after the folder picker; Robolectric's
 * ContentResolver keeps those) and a document inside it; anything else is refused with a
 * SecurityException. Register it with
 * Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY).
 */
public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT_ID = "primary";
    private static final String[] DEFAULT_PROJECTION = {Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String documentId = enforceGrant(uri, false);
        File file = fileFor(documentId);
        if (!file.exists()) {
            // DocumentsProvider answers a missing document with no cursor
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DEFAULT_PROJECTION);
        List<String> segments = uri.getPathSegments();
        if ("children".equals(segments.get(segments.size() - 1))) {
            File[] children = file.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) {
                    addRow(cursor, child);
                }
            }
        } else {
            addRow(cursor, file);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileFor(documentIdOf(uri));
        return file.exists() ? mimeType(file) : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileFor(enforceGrant(uri, mode.contains("w")));
        if (file.isDirectory()) {
            throw new FileNotFoundException("Not a file: " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }

    /**
     * DocumentsContract sends create, rename and delete requests through call, which this stub
     * does not override. None of those requests is carried out here, unlike on Android's own
     * provider.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    /** The document id the URI names, after checking the caller holds a grant that covers it. */
    private String enforceGrant(Uri uri, boolean write) {
        String documentId = documentIdOf(uri);
        Uri granted = uri;
        if (DocumentsContract.isTreeUri(uri)) {
            String treeId = DocumentsContract.getTreeDocumentId(uri);
            if (!isChild(treeId, documentId)) {
                throw new SecurityException("Document " + documentId + " is not a descendant of " + treeId);
            }
            granted = DocumentsContract.buildTreeDocumentUri(AUTHORITY, treeId);
        }
        // Only persisted grants count here. On a phone, the grant that comes with the folder
        // picker's result also opens the tree before the app persists it.
        for (UriPermission permission : getContext().getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(granted)
                    && (write ? permission.isWritePermission() : permission.isReadPermission())) {
                return documentId;
            }
        }
        throw new SecurityException("Permission Denial: " + (write ? "writing " : "reading ")
                + getClass().getName() + " uri " + uri
                + " requires that you obtain access using ACTION_OPEN_DOCUMENT or related APIs");
    }

    private static String documentIdOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (DocumentsContract.isTreeUri(uri) && segments.size() == 2) {
            return DocumentsContract.getTreeDocumentId(uri);
        }
        return DocumentsContract.getDocumentId(uri);
    }

    private static boolean isChild(String parentId, String childId) {
        String parent = relativePath(parentId);
        String child = relativePath(childId);
        return child.equals(parent) || parent.isEmpty() || child.startsWith(parent + "/");
    }

    private static String relativePath(String documentId) {
        int colon = documentId.indexOf(':');
        // Only the root id "primary" is known here; any other root throws
        // IllegalArgumentException. Android's provider also serves other storage volumes under
        // their own root ids.
        if (colon < 0 || !ROOT_ID.equals(documentId.substring(0, colon))) {
            throw new IllegalArgumentException("No root for " + documentId);
        }
        String path = documentId.substring(colon + 1);
        if (path.equals("..") || path.startsWith("../") || path.contains("/../") || path.endsWith("/..")) {
            throw new IllegalArgumentException("Invalid document id " + documentId);
        }
        return path;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private static File fileFor(String documentId) {
        String path = relativePath(documentId);
        return path.isEmpty() ? root() : new File(root(), path);
    }

    private static String documentIdFor(File file) {
        String rootPath = root().getAbsolutePath();
        String path = file.getAbsolutePath();
        return ROOT_ID + ":" + (path.equals(rootPath) ? "" : path.substring(rootPath.length() + 1));
    }

    private static String mimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, File file) {
        String mimeType = mimeType(file);
        int flags = 0;
        if (file.canWrite()) {
            flags |= Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_RENAME | Document.FLAG_SUPPORTS_MOVE
                    | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
        }
        if (mimeType.startsWith("image/")) {
            flags |= Document.FLAG_SUPPORTS_THUMBNAIL;
        }
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, documentIdFor(file));
        row.add(Document.COLUMN_MIME_TYPE, mimeType);
        row.add(Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(Document.COLUMN_FLAGS, flags);
        row.add(Document.COLUMN_SIZE, file.length());
    }
}
