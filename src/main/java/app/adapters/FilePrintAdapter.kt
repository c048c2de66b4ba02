/*
 * Hands an existing file on disk to the Android print framework unchanged. onLayout reports a
 * document with an unknown page count. onWrite then copies the file's bytes into the descriptor
 * the framework supplies, checking for cancellation between chunks, and reports finished,
 * cancelled or failed through the callback.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FilePrintAdapter(private val context: Context, private val filePath: String, private val fileName: String) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
        } else {
            val info = PrintDocumentInfo.Builder(fileName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
            // The second argument is true only when the print attributes changed, telling the
            // framework the layout differs and a new write is needed.
            callback.onLayoutFinished(info, newAttributes != oldAttributes)
        }
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        Log.d("ShareInvoice",filePath)
        var input: FileInputStream? = null
        var output: FileOutputStream? = null

        try {
            input = FileInputStream(File(filePath))
            output = FileOutputStream(destination.fileDescriptor)

            // The file is streamed in 16 KiB chunks, so any file size works without loading it
            // whole.
            val buffer = ByteArray(16384)
            var bytesRead = input.read(buffer)

            // read returns -1 at end of file. A cancel between chunks stops the copy early, and
            // the partial write is then reported as cancelled.
            while (bytesRead >= 0 && !cancellationSignal.isCanceled) {
                output.write(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }

            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                // errors while closing are ignored
            }
        }
    }
}
