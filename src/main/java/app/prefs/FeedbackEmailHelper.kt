/*
 * Builds a mailto chooser with a fixed subject and hands it to the callback, which decides how to
 * start it.
 */
package app.prefs

import android.content.Intent
import android.net.Uri

/** Builds the support e-mail; the caller starts it. */
object FeedbackEmailHelper {
    private const val SUPPORT_EMAIL = "support@sample-studio.example"

    fun sendFeedbackEmail(onIntent: (Intent) -> Unit) {
        // SENDTO with a mailto Uri limits the handlers to e-mail apps.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
            .putExtra(Intent.EXTRA_SUBJECT, "Feedback")
        onIntent(Intent.createChooser(email, null))
    }
}
