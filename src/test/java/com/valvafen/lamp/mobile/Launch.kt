/*
 * Drives the app under Robolectric the way a user and the system would. Each activity is built
 * from an intent, its controller is kept in started, and the main looper is idled so that posted
 * work runs. fromLauncher, next and start lead from one screen to the next, so a test follows the
 * app's own starts rather than choosing classes itself. waitFor polls a condition while it moves
 * the looper clock on, and toast, texts and screenshot read what the current screen shows.
 */
package com.valvafen.lamp.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Starts the app the way the launcher does and follows each activity it starts, as Android would. */
object Launch {

    /**
     * Asks the package manager for this package's own launcher intent; the !! fails the test if
     * the manifest declares no launcher activity.
     */
    fun fromLauncher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** The screens started here, which AppTest ends after each test. */
    val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Resolves the intent's explicit component to an Activity class and builds it with that
     * intent, so the activity's getIntent returns it. setup then creates, starts, resumes and
     * shows the activity, and one idle runs what it posted. An intent with no component fails at
     * the !!, and a class that is not an Activity fails in asSubclass.
     */
    fun start(intent: android.content.Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The controller is added to started before setup runs, so it is tracked even when
        // creating the activity throws.
        val activity = Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The activity that [from] started last, created and resumed. Robolectric logs a start in two lists: it is taken
     *  from both, so a later wait for the next start does not find this one. */
    fun next(from: Activity): Activity {
        val shadow = shadowOf(from)
        // The === check removes the plain-list record only when it is the same intent as the
        // for-result one. When there is no for-result start, the plain list must hold one, or the
        // !! fails.
        val intent = shadow.nextStartedActivityForResult?.intent?.also { if (shadow.peekNextStartedActivity() === it) shadow.nextStartedActivity }
            ?: shadow.nextStartedActivity!!
        return start(intent)
    }

    /**
     * Idles the main looper, moving its clock on by [stepMs] each time, until [done] holds (the app works on IO threads
     * and over the network), at most 20 s.
     */
    fun waitFor(stepMs: Long = 50, done: () -> Boolean) {
        // The 20 s limit is wall-clock time, not looper time, so a condition that never holds ends
        // the test even though the looper clock keeps advancing.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // The failure message carries the latest toast, to show what the app last reported.
            check(System.currentTimeMillis() < end) { "timed out; last toast: ${toast()}" }
            // Each round advances the looper clock by stepMs, so delayed messages fall due; with
            // the default 50 ms, a message posted 500 ms ahead runs by the tenth round. The 20 ms
            // real sleep gives background threads time to progress.
            ShadowLooper.idleMainLooper(stepMs, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The latest toast's text: utilcode's ToastUtils shows it in a view of its own. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast() ?: t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * Collects, depth first in child order, the non-blank text of every shown TextView, EditTexts
     * and Buttons included; other leaf views yield nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the activity's window into target/NAME.png (Robolectric's native graphics). */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // A decor view that has not been laid out has zero size, which createBitmap rejects, so
        // each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist, or outputStream throws.
        val file = File("target/$name.png")
        // PNG is lossless, so the quality of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
