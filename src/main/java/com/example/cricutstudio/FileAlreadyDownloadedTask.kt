/*
 * Unpacks a file that was already downloaded into the "jsons" folder under the downloader's
 * storage path, using MainActivity's unzip routine.
 */
package com.example.cricutstudio

import app.download.FileDownloader
import java.io.File

class FileAlreadyDownloadedTask(
    private val activity: MainActivity,
    private val file: File
) {
    fun run() {
        val jsonsPath = FileDownloader.getStoragePath(activity) +
                "/" + "jsons" + "/"
        val fileDirectory = File(jsonsPath)

        activity.unzipFile(file, fileDirectory)
    }
}
