/*
 * Answers DocumentFile's questions about one document by handing context, uri and a
 * DocumentsContract column name to the d_2 helpers: Q for the display name and MIME type, P for
 * the modification time and size. Deletion goes straight to DocumentsContract. Every query reads
 * the context and uri fields, and the create and list methods throw UnsupportedOperationException
 * instead.
 */
package app.documentfile;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One document behind a single Uri (no tree): it can be read and deleted, but has no children.
 * DocumentFile.forUri sets context and uri after construction.
 */
public final class SingleUriDocumentFile extends DocumentFile {
    /**
     * Left null by the constructor; every method except the create and list methods reads them, so
     * both must be assigned first.
     */
    public Context context;
    public Uri uri;

    public SingleUriDocumentFile() {
    }

    @Override
    public DocumentFile createFile(String mimeType, String name) {
        // With only one document behind the Uri there is nothing to create into, so this throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NonNull
    Uri getUri() {
        return uri;
    }

    @Override
    public @Nullable
    String getName() {
        return com.bumptech.glide.d_2.Q(context, uri, Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public boolean isDirectory() {
        // The MIME type is compared by calling equals on the constant, so a null from the query
        // gives false, not an exception.
        return Document.MIME_TYPE_DIR.equals(com.bumptech.glide.d_2.Q(context, uri, Document.COLUMN_MIME_TYPE));
    }

    @Override
    public long getLastModified() {
        return com.bumptech.glide.d_2.P(context, uri, Document.COLUMN_LAST_MODIFIED);
    }

    @Override
    public long getLength() {
        return com.bumptech.glide.d_2.P(context, uri, Document.COLUMN_SIZE);
    }

    @Override
    public boolean exists() {
        return com.bumptech.glide.d_2.C(context, uri);
    }

    @Override
    public boolean delete() {
        try {
            // Any exception from deleteDocument is swallowed and reported as false, the same as a
            // delete that did not succeed.
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public @NonNull
    DocumentFile[] listFiles() {
        // Throws rather than returning an empty array.
        throw new UnsupportedOperationException();
    }
}
