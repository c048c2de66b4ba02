/*
 * launch() builds the launcher activity from a MAIN/LAUNCHER intent and then loops. Each round
 * runs the main looper for two simulated seconds, takes the next intent the current activity
 * started and builds that class, stopping when none was started. Every screen is drawn into a
 * bitmap after half a second and written as a numbered PNG. On onboarding the next button is
 * pressed three times, with a capture after each press that leaves the activity running.
 */
package com.example.cricutstudio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.example.cricutstudio.activities.OnBoardingActivity
import com.example.cricutstudio.activities.StartingActivity
import com.graphic.design.space.print.sticker.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would (App from the manifest, then the launcher activity) and follows
 * the screens it opens, printing each one's name and saving its screenshot under target/screens/.
 * Run with `mvn -q test -Dtest=AppLauncher` (add -Dcontent.base.url=... to reach a content server).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private var shots = 0

    /**
     * idleFor advances Robolectric's clock, so delayed posts run without real waiting.
     */
    private fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun show(activity: Activity) {
        runFor(500)
        val screen = activity.window.decorView
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The prefix counter keeps capture order, e.g. 3-MainActivity.png.
        val file = File("target/screens/${++shots}-${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${activity.javaClass.simpleName}: $file")
    }

    @Test
    fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = Robolectric.buildActivity(StartingActivity::class.java, launcher).setup().get()
        show(activity)
        while (true) {
            runFor(2000) // the splash animation; screens opened after a delay
            val next = shadowOf(activity).nextStartedActivity ?: break
            // The class named in the intent is loaded by reflection and must be an Activity
            // subclass.
            val screen = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(screen, next).setup().get()
            show(activity)
            if (activity is OnBoardingActivity) {
                repeat(3) {
                    activity.findViewById<View>(R.id.swipeViewPagerTv).performClick()
                    // A finishing activity is not captured again, and its next screen is picked up
                    // by the loop.
                    if (!activity.isFinishing) show(activity)
                }
            }
        }
    }
}
