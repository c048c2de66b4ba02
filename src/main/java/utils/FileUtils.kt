package utils

import android.content.Context
import java.io.File

object FileUtils {
    /** Whether a downloaded json file is on disk, in the "jsons" folder where FileDownloader puts it. */
    fun checkLocalTempFile(context: Context, fileName: String): Boolean {
        val folder = context.getExternalFilesDir(null) ?: return false
        return File(folder, "jsons/$fileName").isFile
    }
}
