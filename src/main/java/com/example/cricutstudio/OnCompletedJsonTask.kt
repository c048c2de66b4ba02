package com.example.cricutstudio

import app.download.FileDownloader
import java.io.File

class OnCompletedJsonTask(
    private val activity: MainActivity,
    private val file: File
) {

    fun run() {
        // Uses the same jsons directory as FileAlreadyDownloadedTask, so both paths extract to one
        // place.
        val str =
            FileDownloader.getStoragePath(activity) + "/" + "jsons" + "/"
        val fileDirectory = File(str)
        activity.unzipFile(file, fileDirectory)
    }

}
