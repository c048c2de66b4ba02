/*
 * Runs FileDownloader against a local MockWebServer whose base URL is published through the
 * content.base.url property. The callback records each outcome as a string, so the tests wait on
 * the event count and then compare the whole sequence. One test shows fetchFile downloading once
 * and reusing the stored copy, while fetchFileWithoutCheck downloads again. The other shows that a
 * truncated body, a 404, a 500, a stopped server and a path climbing out of storage all report an
 * error and leave no file.
 */
package app.download

import com.example.cricutstudio.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()
    private val callback = object : FileDownloader.DownloadCallback {
        override fun onFileAvailable(file: File) { events += "cached ${file.readText()}" }
        override fun onError() { events += "error" }
        override fun onDownloaded(file: File) { events += "downloaded ${file.readText()}" }
    }
    /**
     * Started in a field initializer, so each test instance has its own server and the property
     * points at it before any fetch.
     */
    private val server = MockWebServer().also {
        it.start()
        System.setProperty("content.base.url", it.url("/").toString())
    }

    @Test
    fun downloadsOnceThenReusesTheCopyUnlessFetchedAfresh() {
        // The bodies v0 and v1 tell the first download apart from the forced refetch.
        repeat(2) { server.enqueue(MockResponse().setBody("v$it")) }
        for (fetched in 1..2) {
            runBlocking { FileDownloader.fetchFile("icons/a/0.zip", context, callback) }
            // Callbacks may arrive asynchronously, so each fetch must report before the next one
            // starts.
            waitFor { events.size == fetched }
        }
        FileDownloader.fetchFileWithoutCheck("icons/a/0.zip", context, callback)
        waitFor { events.size == 3 }
        assertEquals(listOf("downloaded v0", "cached v0", "downloaded v1"), events)
        // Only the first request is taken, to show that the path is appended to the base URL
        // unchanged.
        assertEquals("/icons/a/0.zip", server.takeRequest().path)
        // Two requests for three fetches, because the middle fetch was served from disk.
        assertEquals(2, server.requestCount)
        server.shutdown()
    }

    @Test
    fun failedDownloadsReportAnErrorAndLeaveNoFile() {
        // The connection drops partway through the body, so the partial file must be discarded.
        server.enqueue(MockResponse().setBody("x".repeat(100_000))
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))
        runBlocking { FileDownloader.fetchFile("jsons/categories.json", context, callback) }
        server.enqueue(MockResponse().setResponseCode(404).setBody("not found"))
        runBlocking { FileDownloader.fetchFile("icons/a/1.zip", context, callback) }
        waitFor { events.size == 2 }
        server.enqueue(MockResponse().setResponseCode(500).setBody("server error"))
        FileDownloader.fetchFileWithoutCheck("jsons/templates.zip", context, callback)
        waitFor { events.size == 3 }
        server.shutdown()
        // The server is already shut down, so this request cannot connect.
        FileDownloader.fetchFileWithoutCheck("jsons/fonts.zip", context, callback)
        // A relative path leading out of the storage folder must fail without writing anything
        // there.
        runBlocking { FileDownloader.fetchFile("../outside.zip", context, callback) }
        waitFor { events.size == 5 }
        assertEquals(List(5) { "error" }, events)
        // Files are checked under the app's external files directory, which is the storage root
        // here.
        val storage = context.getExternalFilesDir(null)!!
        listOf("jsons/categories.json", "icons/a/1.zip", "jsons/templates.zip", "jsons/fonts.zip",
            "../outside.zip")
            .forEach { assertFalse(it, File(storage, it).exists()) }
    }
}
