/*
 * initialize is an extension on an empty object and only sets up Firebase for the application.
 */
package services

import android.app.Application
import com.google.firebase.FirebaseApp

/** The services App.onCreate starts before billing and the remote config. */
object AppServices

fun AppServices.initialize(app: Application) {
    FirebaseApp.initializeApp(app)
}
