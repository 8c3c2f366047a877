/*
 * Represents one document inside a document tree by its URI and a Context. Creation, deletion and
 * listing go through DocumentsContract on the context's ContentResolver, and report failure as
 * null, false or a shorter array instead of throwing. Children are new instances that share this
 * context and have URIs built under the same tree.
 */
package app.documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Documento dentro de un árbol de documentos accesible por Uri.
 */
public class TreeDocumentFile extends DocumentFile {
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(@Nullable DocumentFile parent, Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final @Nullable
    DocumentFile createFile(String mimeType, String displayName) {
        Uri result = null;
        try {
            // Any exception from the provider is swallowed, so both a failure and a null URI give
            // null.
            result = DocumentsContract.createDocument(context.getContentResolver(), uri,
                    mimeType, displayName);
        } catch (Exception ignored) {
        }

        if (result != null) {
            return new TreeDocumentFile(this, context, result);
        }

        return null;
    }

    @Override
    public final @Nullable
    DocumentFile createDirectory(String displayName) {
        Uri result = null;
        try {
            // Follows the same path as createFile, using the directory MIME type to make the new
            // document a folder.
            result = DocumentsContract.createDocument(context.getContentResolver(), uri,
                    Document.MIME_TYPE_DIR, displayName);
        } catch (Exception ignored) {
        }

        if (result != null) {
            return new TreeDocumentFile(this, context, result);
        }

        return null;
    }

    @Override
    public final @NonNull
    Uri getUri() {
        return uri;
    }

    @Override
    public final @Nullable
    String getName() {
        return com.bumptech.glide.d_2.Q(context, uri, Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public final boolean isDirectory() {
        String mimeType = com.bumptech.glide.d_2.Q(
                context,
                uri,
                Document.COLUMN_MIME_TYPE
        );

        // Calling equals on the constant makes a null MIME type give false.
        return Document.MIME_TYPE_DIR.equals(mimeType);
    }

    @Override
    public final long getLastModified() {
        return com.bumptech.glide.d_2.P(context, uri, Document.COLUMN_LAST_MODIFIED);
    }

    @Override
    public final long getLength() {
        return com.bumptech.glide.d_2.P(context, uri, Document.COLUMN_SIZE);
    }

    @Override
    public final boolean exists() {
        return com.bumptech.glide.d_2.C(context, uri);
    }

    @Override
    public final boolean delete() {
        try {
            // Exceptions are discarded and reported as false, the same as a refused deletion.
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public final @NonNull
    DocumentFile[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        // Children are addressed through this document's own id, so the URI must point at a
        // document inside a tree.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));

        List<Uri> results = new ArrayList<>();
        Cursor c = null;
        try {
            c = resolver.query(
                    childrenUri,
                    new String[]{Document.COLUMN_DOCUMENT_ID},
                    null,
                    null,
                    null
            );
            // A null cursor makes this call throw NullPointerException, which the catch logs, and
            // the method then returns an empty array.
            while (c.moveToNext()) {
                String documentId = c.getString(0);
                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
                results.add(documentUri);
            }
        } catch (Exception e) {
            // Rows read before a failure stay in results, so a cursor that fails after three rows
            // still yields three children.
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Cierre silencioso: solo se propagan las excepciones en tiempo de ejecución.
            if (c != null) {
                try {
                    ((AutoCloseable) c).close();
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }

        Uri[] result = results.toArray(new Uri[results.size()]);
        DocumentFile[] resultFiles = new DocumentFile[result.length];
        for (int i = 0; i < result.length; i++) {
            // Each child is a new instance with this as its parent and the same context.
            resultFiles[i] = new TreeDocumentFile(this, context, result[i]);
        }

        return resultFiles;
    }
}
