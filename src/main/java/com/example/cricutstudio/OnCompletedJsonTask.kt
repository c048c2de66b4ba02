/*
 * Extracts the given archive into "<storage path>/jsons/" through MainActivity.unzipFile, the same
 * target FileAlreadyDownloadedTask uses.
 */
package com.example.cricutstudio

import app.download.FileDownloader
import java.io.File

class OnCompletedJsonTask(
    private val activity: MainActivity,
    private val file: File
) {

    fun run() {
        val jsonsPath =
            FileDownloader.getStoragePath(activity) + "/" + "jsons" + "/"
        val fileDirectory = File(jsonsPath)
        activity.unzipFile(file, fileDirectory)
    }

}
