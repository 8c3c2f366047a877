package app.documentfile;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Common base for file-system and tree-backed documents. findFile relies only on listFiles and
 * getName, so it works for every subclass without overriding.
 */
public abstract class DocumentFile {

    /**
     * Construye una instancia de DocumentFile a partir de un Uri.
     *
     * @param context context
     * @param uri     uri
     * @return DocumentFile
     */
    @NonNull
    public static SingleUriDocumentFile forUri(Context context, Uri uri) {
        // The context and uri are set after construction, so SingleUriDocumentFile must keep a
        // no-argument constructor and writable fields.
        SingleUriDocumentFile singleUriDocumentFile = new SingleUriDocumentFile();
        singleUriDocumentFile.context = context;
        singleUriDocumentFile.uri = uri;

        return singleUriDocumentFile;
    }

    /**
     * Crea un nuevo documentFile de árbol para un Uri de árbol dado.
     *
     * @param context context
     * @param treeUri Uri de árbol
     * @return DocumentFile
     */
    @NonNull
    public static TreeDocumentFile fromTreeUri(@NonNull Context context, @NonNull Uri treeUri) {
        // The tree root id is the default. It is replaced only when the Uri also names a single
        // document, so the result points at that document rather than the root.
        String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            // si es un documento se usa su propio id
            treeDocId = DocumentsContract.getDocumentId(treeUri);
        }

        Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, treeDocId);
        // The document built here has no parent.
        return new TreeDocumentFile(null, context, uri);
    }

    /**
     * Devuelve un DocumentFile representando el archivo recién creado o null si fue imposible.
     *
     * @param mimeType MIME type
     * @param name     Nombre del archivo a crear
     * @return DocumentFile
     */
    public abstract @Nullable
    DocumentFile createFile(String mimeType, String name);

    /**
     * Crea un nuevo directorio bajo el documento actual.
     *
     * @param displayName Nombre del directorio
     * @return DocumentFile si lo creó con éxito, null en cualquier otro caso.
     */
    public abstract @Nullable
    DocumentFile createDirectory(String displayName);

    /**
     * Devuelve el URI que representa este documento.
     *
     * @return Uri
     */
    public abstract @NonNull
    Uri getUri();

    /**
     * Returns the display name of this document.
     */
    public abstract @Nullable
    String getName();

    /**
     * Indica si este documento es un directorio.
     */
    public abstract boolean isDirectory();

    /**
     * Devuelve el estado de la última modificación de este documento.
     */
    public abstract long getLastModified();

    /**
     * Devuelve el tamaño en bytes.
     */
    public abstract long getLength();

    /** Verifica si existe un archivo o no **/
    public abstract boolean exists();

    /**
     * Elimina este documento y cualquier hijo que pueda tener de forma recursiva.
     *
     * @return true si se borró correctamente.
     */
    public abstract boolean delete();

    /**
     * Lista todos los archivos inmediatos bajo este directorio.
     * @return DocumentFile[]
     */
    public abstract @NonNull
    DocumentFile[] listFiles();

    /**
     * Busca un archivo bajo este directorio con el nombre dado.
     *
     * @param displayName nombre del archivo dentro del directorio
     * @return DocumentFile si está presente, sino null
     */
    public final @Nullable
    DocumentFile findFile(String displayName) {
        // Returns the first child whose name matches. With duplicate names, the winner depends on
        // listFiles order. displayName must not be null because equals is called on it; a child
        // with a null name never matches.
        DocumentFile[] files = listFiles();
        for (DocumentFile file : files) {
            if (displayName.equals(file.getName())) return file;
        }

        return null;
    }
}
