/*
 * Returns true only when FileDownloader's storage root plus jsons/name is an existing regular
 * file, not a directory.
 */
package utils

import android.content.Context
import app.download.FileDownloader
import java.io.File

object FileUtils {
    /** Whether a downloaded json file is on disk, in the "jsons" folder where FileDownloader puts it. */
    fun checkLocalTempFile(context: Context, fileName: String): Boolean =
        File(FileDownloader.getStoragePath(context), "jsons/$fileName").isFile
}
