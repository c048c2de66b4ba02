/*
 * Resolves a picked image to a readable local path, copying the content into the app cache when
 * needed.
 */
package app.prefs

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Turns a picked image's Uri into a file path the editor can load. */
object FilePathResolver {
    /**
     * A file Uri gives its own path; other content is copied into the cache under its display
     * name. Null when the content cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            val resolver = context.contentResolver
            // The provider may give no display name; the copy is then named image.
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
            val folder = File(context.cacheDir, "imports").apply { mkdirs() }
            // File(...).name keeps only the last path segment, and the millisecond prefix keeps
            // repeat imports of photo.png apart, as in <millis>_photo.png.
            val file = File(folder, System.currentTimeMillis().toString() + "_" + File(name ?: "image").name)
            // A provider that gives no stream yields null.
            val input = resolver.openInputStream(uri) ?: return null
            input.use { file.outputStream().use { output -> it.copyTo(output) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
