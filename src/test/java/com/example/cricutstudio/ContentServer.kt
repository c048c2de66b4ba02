/*
 * Serves the files under stubs/content from a local MockWebServer, answers chosen paths with given
 * bodies instead, and records every path requested. Building an instance starts the server and
 * points content.base.url at it; the caller shuts the server down. waitFor drives the main looper
 * while downloads run on other threads.
 */
package com.example.cricutstudio

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections

/**
 * Serves the content server stand-in (stubs/content), with the given paths' bodies replaced, and
 * points the code at it through content.base.url (stubs/content/README.md).
 */
class ContentServer(vararg replaced: Pair<String, String>) : Dispatcher() {
    private val bodies = replaced.toMap()
    /**
     * Synchronized because the server's threads append to it while the test thread reads it.
     */
    val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * The dispatcher is set before start, so every request goes through dispatch.
     */
    val server = MockWebServer().also { it.dispatcher = this; it.start() }

    init {
        System.setProperty("content.base.url", server.url("/").toString())
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        // The leading slash is dropped so the path matches both the replacement keys and the file
        // names; for example "/jsons/fonts.zip" becomes "jsons/fonts.zip".
        val path = request.path!!.removePrefix("/").also { paths += it }
        bodies[path]?.let { return MockResponse().setBody(it) }
        val file = File("stubs/content", path)
        return if (file.isFile) MockResponse().setBody(Buffer().write(file.readBytes()))
        else MockResponse().setResponseCode(404)
    }
}

/** Runs the main looper until done() holds: downloads and unzipping run on other threads. */
fun waitFor(done: () -> Boolean) {
    // 400 rounds with 25 ms sleeps allow roughly ten seconds before the failure.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    fail("timed out")
}
