/*
 * Downloads a relative path from a base URL into the app's external files directory, doing the
 * network work on a background pool and posting every outcome to a DownloadCallback on the main
 * thread. fetchFile checks that the target stays inside the storage directory and returns an
 * existing file as available without fetching it. Otherwise it creates the parent directories and
 * an empty file, then hands off to downloadUrl. fetchFileWithoutCheck follows the same path but
 * deletes any existing file first and always downloads again through downloadUrlUnchecked. Both
 * download methods stream a successful response into the file and delete the file on an
 * unsuccessful status or any exception.
 */
package app.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FileDownloader {

    // The system property "content.base.url" points every content URL at a stand-in server.
    private val BASE_URL get() = System.getProperty("content.base.url", "https://cdn.example/")

    /**
     * Cached pool: each download gets an idle thread or a new one, so concurrent fetches run in
     * parallel with no fixed limit.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Every outcome is posted through this handler, so DownloadCallback methods run on the main
     * thread whichever thread reaches the outcome.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    suspend fun fetchFile(path: String, context: Context, callback: DownloadCallback) {

        // Plain string join: path is appended directly after BASE_URL, and a malformed result
        // throws MalformedURLException out of this call before any callback is posted.
        val resourceUrl = URL("$BASE_URL$path")
        val storagePath = getStoragePath(context)
        // Built by concatenation, so ".." segments in path survive here and are only resolved by
        // the canonical check that follows.
        val localPath = storagePath + "/" + path
        if (!isInsideStorage(storagePath, localPath)) {
            Log.d("AWSCF", "File path is outside the storage directory")
            mainHandler.post {
                notifyCreateFailed(callback)
            }
            return
        }
        val file = File(localPath)
        // An existing file counts as already downloaded: it goes to onFileAvailable rather than
        // onDownloaded, and no request is made.
        if (file.exists()) {
            // If the file already exists, notify the callback and return it
            Log.d("AWSCF", "File already exists")
            mainHandler.post {
                notifyCached(callback, localPath)
            }
            return
        } else {
            val parentDir = File(localPath).parent
            if (parentDir == null) {
                Log.d("AWSCF", "directory is null")
                mainHandler.post {
                    notifyNoParent(callback)
                }
                return
            }
            try {
                // mkdirs reports failure by returning false, which is ignored here, so only a
                // RuntimeException such as SecurityException reaches the catch; otherwise control
                // falls through to createNewFile.
                File(parentDir).mkdirs()
            } catch (e: RuntimeException) {
                e.printStackTrace()
                Log.d("AWSCF", "directory is not created")
                mainHandler.post {
                    notifyDirCreateFailed(callback)
                }
                return
            }

            try {
                // A false result is only logged; the download still runs and writes over whatever
                // file is there.
                val successCreate = File(localPath).createNewFile()
                if (successCreate) {
                    Log.d("AWSCF", "File created successfully!")
                } else {
                    Log.d("AWSCF", "File already exists.")
                }
            } catch (e: IOException) {
                Log.d("AWSCF", "An error occurred while creating the file: ${e.message}")
                mainHandler.post {
                    notifyCreateFailed(callback)
                }
                return
            }
        }
        Log.d("AWSCF", "File created")
        executor.execute {
            downloadUrl(resourceUrl, localPath, callback)
        }
    }

    /**
     * Runs on an executor thread and blocks on the HTTP call, so it must not be called from the
     * main thread.
     */
    private fun downloadUrl(fileUrl: URL, localPath: String, callback: DownloadCallback) {
        try {

            val client = OkHttpClient()
            val request = Request.Builder()
                .url(fileUrl)
                .build()
            Log.d("myFile", "File is start to downloading")
            // An HTTP error answer is a failed download, not the file's content.
            val response = client.newCall(request).execute()
            // For example a 404 gives null here and ends in onError with the file deleted.
            val responseBody = if (response.isSuccessful) response.body else null
            // Opening without append truncates the empty file; it is opened before the null check,
            // so the else branch must close it explicitly.
            val outputStream = FileOutputStream(File(localPath))
            if (responseBody != null) {
                val sink: BufferedSink = outputStream.sink().buffer()
                // Both close even when the read fails midway.
                sink.use { responseBody.use { body -> it.writeAll(body.source()) } }
                mainHandler.post {
                    notifyDownloaded(callback, localPath)
                }
            } else {
                outputStream.close()
                response.close()
                // Removing the empty file means a later fetchFile fetches again instead of
                // reporting a zero-length file as available.
                if (File(localPath).exists()) {
                    File(localPath).delete()
                }
                mainHandler.post {
                    notifyEmptyResponse(callback)
                }
            }
        } catch (e: Exception) {
            // Any failure, including a read that breaks after part of the body was written,
            // removes the file so it is never taken as complete.
            if (File(localPath).exists()) {
                File(localPath).delete()
            }
            mainHandler.post {
                notifyDownloadError(callback)
            }
        }
    }

    /**
     * Reached on the main thread through mainHandler; hands the finished file to onDownloaded.
     */
    private fun notifyDownloaded(callback: DownloadCallback, localPath: String) {
        Log.d("myFile", "File is downloading now...")

        callback.onDownloaded(File(localPath))
    }

    /**
     * Forces a fresh download: an existing file is deleted instead of reported, and an IOException
     * from createNewFile propagates to the caller with no callback posted.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fetchFileWithoutCheck(
        path: String,
        context: Context,
        callback: DownloadCallback
    ) {
        val resourceUrl = URL("$BASE_URL$path")
        Log.d("withoutFileChecker", "$resourceUrl")

        val storagePath = getStoragePath(context)
        val localPath = storagePath + "/" + path
        if (!isInsideStorage(storagePath, localPath)) {
            Log.d("withoutFileChecker", "File path is outside the storage directory")
            mainHandler.post {
                notifyFileFailure(callback)
            }
            return
        }
        if (File(localPath).exists()) {
            Log.d("withoutFileChecker", "File already exists")
            File(localPath).delete()
        }
        Log.d("withoutFileChecker", "${File(localPath).parent}")
        val parentDir = File(localPath).parent
        // Directories are created only when missing; a false mkdirs result ends in onError, and a
        // null parent skips creation entirely.
        if (parentDir != null && !File(parentDir).exists()) {
            val directoryCreated = File(parentDir).mkdirs()
            if (!directoryCreated) {
                mainHandler.post {
                    notifyDirFailure(callback)
                }
                return
            } else {
                Log.d("withoutFileChecker", "Directory created successfully")
            }
        }
        // Any old file was deleted above, so false here means the file appeared in between; that
        // case reports onError and starts no download.
        val fileCreated = File(localPath).createNewFile()

        if (fileCreated) {
            Log.d("withoutFileChecker", "File created")
            executor.execute {
                downloadUrlUnchecked(resourceUrl, localPath, callback)
            }
        } else {
            Log.d("withoutFileChecker", "Failed to create file")
            mainHandler.post {
                notifyFileFailure(callback)
            }
        }
    }

    /**
     * Streams the same way as downloadUrl and differs only in which notify helpers it posts, each
     * ending in onDownloaded or onError.
     */
    private fun downloadUrlUnchecked(fileUrl: URL, localPath: String, callback: DownloadCallback) {
        try {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(fileUrl)
                .build()
            Log.d("myFile", "File is start to downloading")
            // An HTTP error answer is a failed download, not the file's content.
            val response = client.newCall(request).execute()
            val responseBody = if (response.isSuccessful) response.body else null
            val outputStream = FileOutputStream(File(localPath))
            if (responseBody != null) {
                val sink: BufferedSink = outputStream.sink().buffer()
                // Both close even when the read fails midway.
                sink.use { responseBody.use { body -> it.writeAll(body.source()) } }
                mainHandler.post {
                    notifyDownloadedUnchecked(callback, localPath)
                }
            } else {
                outputStream.close()
                response.close()
                if (File(localPath).exists()) {
                    File(localPath).delete()
                }
                mainHandler.post {
                    notifyStreamFailure(callback)
                }
            }
        } catch (e: Exception) {
            if (File(localPath).exists()) {
                File(localPath).delete()
            }
            mainHandler.post {
                notifyStreamFailureUnchecked(callback)
            }
        }
    }

    private fun notifyDownloadedUnchecked(callback: DownloadCallback, localPath: String) {
        Log.d("myFile", "File is downloading now...")

        callback.onDownloaded(File(localPath))
    }

    private fun notifyStreamFailure(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyStreamFailureUnchecked(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyDirFailure(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyFileFailure(callback: DownloadCallback) {
        callback.onError()
    }

    /**
     * Canonical paths resolve "..", "." and symlinks before comparing, and Path.startsWith matches
     * whole name elements: with base /data/files, "/data/files/../x" becomes /data/x and fails,
     * and /data/files2 is not inside /data/files. If canonicalization throws, the target is
     * treated as outside.
     */
    private fun isInsideStorage(basePath: String, targetPath: String): Boolean {
        return try {
            val baseDir = File(basePath).canonicalFile.toPath()
            val target = File(targetPath).canonicalFile.toPath()
            target.startsWith(baseDir)
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun getStoragePath(context: Context): String {
        val externalFilesDir = context.getExternalFilesDir(null)
        // When no external files directory is available, the ?. chain yields null and toString
        // turns it into the text "null", which then serves as the base of localPath.
        return externalFilesDir?.absolutePath.toString()
    }

    /**
     * Used only by fetchFile, for files already on disk before any request.
     */
    private fun notifyCached(callback: DownloadCallback, localPath: String) {
        callback.onFileAvailable(File(localPath))
    }

    private fun notifyNoParent(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyDirCreateFailed(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyCreateFailed(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyEmptyResponse(callback: DownloadCallback) {
        callback.onError()
    }

    private fun notifyDownloadError(callback: DownloadCallback) {
        callback.onError()
    }

    /**
     * Only onFileAvailable and onDownloaded carry a file; every failure branch, whatever its
     * cause, calls onError with no detail.
     */
    public interface DownloadCallback {
        fun onFileAvailable(file: File)
        fun onError()
        fun onDownloaded(file: File)
    }
}
