/*
 * Implements the DocumentFile operations directly on java.io.File for one wrapped path. Queries
 * call the matching File method, and child creation builds a File under this path and wraps it in
 * a new instance. Deletion clears the subtree depth-first through deleteRecursively before
 * removing the path itself. Creation problems come back as null and deletion problems as false,
 * with log warnings.
 */
package app.documentfile;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Representación de un archivo en un tipo de sistema de archivos.
 */
public final class FileDocumentFile extends DocumentFile {

    public final File file;

    public FileDocumentFile(File file) {
        this.file = file;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        // Example: "image/png" maps to "png", so "photo" becomes "photo.png"; a type with no known
        // extension leaves the name unchanged.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension != null) {
            displayName = displayName + "." + extension;
        }

        // Si el archivo existe, simplemente devolver el objeto.
        File target = new File(file, displayName);
        try {
            target.createNewFile();
            return new FileDocumentFile(target);
        } catch (IOException e) {
            Log.w("DocumentFile", "Failed to createFile: " + e);
            return null;
        }
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        File target = new File(file, displayName);
        // A directory that already exists counts as success, and mkdir creates only the last level
        // of the path.
        if (target.isDirectory() || target.mkdir()) {
            return new FileDocumentFile(target);
        } else {
            return null;
        }
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public long getLastModified() {
        return file.lastModified();
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean delete() {
        // The result of clearing the children is ignored. The return value reflects only whether
        // this path itself was removed, which fails for a directory if any child was left behind.
        deleteRecursively(file);
        return file.delete();
    }

    /**
     * Deletes everything beneath file but not file itself, and keeps going after a failure. It
     * returns false if any descendant could not be removed; a plain file or an unreadable
     * directory yields true.
     */
    public static boolean deleteRecursively(File file) {
        boolean success = true;

        // Borrar primero todos los hijos de un directorio y de forma recursiva.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    success &= deleteRecursively(child);
                }

                if (!child.delete()) {
                    success = false;
                    Log.w("DocumentFile", "Failed to delete " + child);
                }
            }
        }

        return success;
    }

    @Override
    public DocumentFile[] listFiles() {
        List<DocumentFile> results = new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            for (File file : files) {
                results.add(new FileDocumentFile(file));
            }
        }

        // When the path is not a listable directory, listFiles returns null and the result is an
        // empty array.
        return results.toArray(new DocumentFile[results.size()]);
    }
}
