/*
 * Runs the parent's homework-checking flow end to end under Robolectric. Each test files a
 * submission through the family's lamp, opens Home with that child chosen, follows the check
 * button to the submissions list and taps a row into the correction screen. The helpers chain in
 * that order: home waits until UserToken has switched child, submissions waits for rows, and
 * correct waits for the loading dialog to close, so each step only acts on a screen that has its
 * data. Results are read back from servers.backend dumps, toasts, dialogs and the content
 * resolver. Native graphics mode is set, so bitmaps are decoded and drawn for real.
 */
package com.valvafen.lamp.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.luck.picture.lib.photoview.PhotoView
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.ext.ViewClickDelay
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.dialog.AudioRecordDialog
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity
import com.valvafen.lamp.mobile.ui.checkwork.EnergyIntroduceActivity
import com.valvafen.lamp.mobile.ui.checkwork.OperateWorkActivity
import com.valvafen.lamp.mobile.ui.checkwork.adapter.CheckWorkAdapter
import com.vachel.editor.PictureEditActivity
import com.vachel.editor.ui.PictureEditView
import lampstub.Backend
import lampstub.Servers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

/** Checking homework: the child's submissions, correcting one, encouraging, deleting, saving. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckWorkTest : AppTest() {

    /**
     * Read on each use, so it always returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The home screen of a signed-in parent, once it has picked the family's child. */
    private fun home(family: Servers.Family): Activity {
        // the child chosen on Home is kept (KV) from test to test
        MainViewModel.currentChildId = family.childId
        val main = Launch.start(Intent(app, MainActivity::class.java))
        // Both the id and the current child object must match, because Home may switch them at
        // different moments and later screens read the current child.
        Launch.waitFor { UserToken.childId == family.childId && UserToken.currentChild?.id == family.childId }
        return main
    }

    /** Home's check button, then the submissions list with at least [count] rows. */
    private fun submissions(main: Activity, count: Int = 1): Activity {
        main.findViewById<View>(R.id.check).performClick()
        // Launch.next returns the activity that main started; the assert fails at once if the
        // check button opened anything else.
        val list = Launch.next(main)
        assertTrue(list is CheckWorkActivity)
        // The count lets a caller wait for a whole page, for example 10 rows. With the default of
        // 1, it waits only for the first row.
        Launch.waitFor { rows(list).adapter!!.itemCount >= count }
        return list
    }

    /**
     * The one list the submission helpers and tests read rows and the adapter from.
     */
    private fun rows(list: Activity): RecyclerView = list.findViewById(R.id.check_recyclerView)

    /** Taps the list's first row and returns the correction screen once it has loaded. */
    private fun correct(list: Activity): Activity {
        // The !! makes the test fail at once if row 0 has not been laid out yet, instead of
        // clicking nothing.
        rows(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val check = Launch.next(list)
        assertTrue(check is OperateWorkActivity)
        // the spinner shows until the work (and, once checked, its comments) has loaded
        Launch.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        return check
    }

    /**
     * Every text under the correction screen's window, for contains checks.
     */
    private fun shown(check: Activity): List<String> = Launch.texts(check.window.decorView)

    /**
     * The pager's first child is taken as the picture page. It is null until the pager adds pages,
     * which is why callers wait on page(check)?.drawable.
     */
    private fun page(check: Activity): PhotoView? =
        check.findViewById<ViewPager>(R.id.viewPager).getChildAt(0) as PhotoView?

    private fun menu(activity: Activity, id: Int) {
        // performIdentifierAction runs the toolbar item as if it were tapped.
        activity.findViewById<Toolbar>(R.id.toolbar_1).menu.performIdentifierAction(id, 0)
        // Idling afterwards lets the work posted by that action run before the test checks its
        // result.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The !! calls fail if no dialog has been shown or it has no window.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * Polls until a toast with exactly this text has been shown.
     */
    private fun waitToast(text: String) = Launch.waitFor { ShadowToast.showedToast(text) }

    /** The first file put into the album's [collection]: Robolectric's media store numbers from 1, and its own files can't close on this JDK. */
    private fun album(collection: Uri): ByteArrayOutputStream {
        val out = ByteArrayOutputStream()
        // For example, for the images collection, the bytes the app writes to its item 1 land in
        // out, and the test reads them with toByteArray.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("$collection/1"), out)
        return out
    }

    /**
     * The backend's stored comments for the mission, as a string that tests search for JSON
     * fragments.
     */
    private fun comments(missionId: String): String = servers.backend.dump("comments", missionId)

    @Test
    fun homeCheckListsTheChildsSubmissionsAndATapOpensTheCorrection() {
        val family = signedInFamily()
        // submitWork returns the mission id that the correction screen must receive.
        val missionId = family.lamp.submitWork(null, "pic", Backend.PNG)
        val list = submissions(home(family))
        // The list must show the row's submission label, its unchecked state and a total of one
        // item.
        assertTrue(Launch.texts(list.window.decorView).containsAll(listOf("自主提交", "未批改", "共1项")))

        val check = correct(list)
        assertEquals(missionId, check.intent.getStringExtra("workMissionId"))
        // The default of true means a missing extra also fails this check.
        assertFalse(check.intent.getBooleanExtra("isChecked", true))
        assertTrue(shown(check).contains("自主提交"))
    }

    @Test
    fun theListLoadsMorePagesWithoutRepeatingRows() {
        val family = signedInFamily()
        // Twelve submissions are more than one page of 10, so the list needs a second load.
        repeat(12) { family.lamp.submitWork(null, "pic", Backend.PNG) }
        val list = submissions(home(family), 10)
        val adapter = rows(list).adapter as CheckWorkAdapter
        // pages of 10: scrolling to the end asks for the second page
        rows(list).scrollToPosition(adapter.itemCount - 1)
        Launch.waitFor { adapter.data.size >= 12 }
        // A further second of idle gives any extra load a chance to run, so a repeated page would
        // show up as more than 12 rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(12, adapter.data.size)
    }

    @Test
    fun aPictureIsDoodledAndGivenAVoiceCommentThenSent() {
        val family = signedInFamily()
        val missionId = family.lamp.submitWork(null, "pic", Backend.PNG)
        val check = correct(submissions(home(family)))
        // The paint button needs the picture to be loaded before it opens the editor.
        Launch.waitFor { page(check)?.drawable != null }

        check.findViewById<View>(R.id.relativeLayout_paint).performClick()
        val editor = Launch.next(check)
        assertTrue(editor is PictureEditActivity)
        val canvas = editor.findViewById<View>(R.id.image_canvas)
        // Touches are only sent once the editor has its bitmap to draw on.
        Launch.waitFor { (canvas as PictureEditView).editedBitmap != null }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // With DOWN=0, MOVE=2 and UP=1 added to 10, x goes 10, 12, 11, so the stroke has
            // length.
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f + action, 10f, 0))
        }
        editor.findViewById<View>(R.id.tv_done).performClick()
        // Tapping done must finish the editor with a result.
        assertTrue(editor.isFinishing)
        // Robolectric does not pass a finished activity's result back by itself, so the editor's
        // result code and intent are handed to the correction screen by hand.
        shadowOf(check).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // The microphone permission is granted first, so the voice button opens the recorder
        // dialog, which the cast below requires.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        check.findViewById<View>(R.id.relativeLayout_voice).performClick()
        val recorder = ShadowDialog.getLatestDialog() as AudioRecordDialog
        recorder.binding.recordIv.performClick()
        // The first tap starts recording, and three seconds of main-looper time are let pass
        // before stopping.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // the microphone's file (Robolectric's recorder writes none)
        File(recorder.currentFile).writeBytes(ByteArray(64))
        // the button ignores a second tap within SPACE_TIME of the wall clock
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        // This second tap stops recording and attaches currentFile as the voice comment.
        recorder.binding.recordIv.performClick()
        ShadowLooper.idleMainLooper()

        check.findViewById<View>(R.id.send_checkout).performClick()
        waitToast("检查结果已发送给孩子")
        val sent = comments(missionId)
        // Both the edited picture and the voice clip must be among the sent comments, matched by
        // their type fields. The dump is the failure message.
        assertTrue(sent, sent.contains("\"type\":\"pic\"") && sent.contains("\"type\":\"audio\""))
        // The send button's label changes once the result has been sent.
        assertEquals("已发送", check.findViewById<TextView>(R.id.send_checkout).text.toString())
    }

    @Test
    fun aTextCommentOnAVideoIsSentAndReadBackOnceChecked() {
        val family = signedInFamily()
        // A video submission whose content is 256 zero bytes.
        val missionId = family.lamp.submitWork(null, "video", ByteArray(256))
        val main = home(family)
        val check = correct(submissions(main))

        check.findViewById<View>(R.id.btn_comment).performClick()
        dialogView().findViewById<EditText>(R.id.et_text).setText("字写得很工整")
        // The typed text is kept as a comment when the dialog is finished, and is then sent with
        // the result.
        dialogView().findViewById<View>(R.id.finish_done).performClick()
        check.findViewById<View>(R.id.send_checkout).performClick()
        waitToast("检查结果已发送给孩子")
        assertTrue(comments(missionId).contains("字写得很工整"))

        check.finish()
        // Closing the correction screen returns to main, whose check button opens a fresh list
        // that must now mark the row as checked.
        val list = submissions(main)
        assertTrue(Launch.texts(list.window.decorView).contains("已批改"))
        val checked = correct(list)
        // A checked row opens with isChecked true, and the send button is disabled.
        assertTrue(checked.intent.getBooleanExtra("isChecked", false))
        assertFalse(checked.findViewById<View>(R.id.send_checkout).isEnabled)
        checked.findViewById<View>(R.id.btn_comment).performClick()
        // For checked work the comment dialog shows the saved text in show_text rather than in the
        // edit field.
        assertEquals("字写得很工整", dialogView().findViewById<EditText>(R.id.show_text).text.toString())
    }

    @Test
    fun encouragingGivesTheChildTenEnergyOnceAndTheMenuExplainsEnergy() {
        val family = signedInFamily()
        family.lamp.submitWork(null, "pic", Backend.PNG)
        val check = correct(submissions(home(family)))

        val energy = check.findViewById<View>(R.id.energy_encouragement)
        energy.performClick()
        // The backend must credit the child exactly 10 energy.
        Launch.waitFor { servers.backend.energy(family.childId) == 10L }
        // The button is disabled after one use, so a second encouragement cannot be given from
        // this screen.
        assertFalse(energy.isEnabled)

        menu(check, R.id.look_energy)
        val intro = Launch.next(check)
        // The energy menu item opens the introduction screen.
        assertTrue(intro is EnergyIntroduceActivity)
        assertTrue(Launch.texts(intro.window.decorView).contains("什么是能量"))
    }

    @Test
    fun deletingASubmissionRemovesItAndClosesTheScreen() {
        val family = signedInFamily()
        val missionId = family.lamp.submitWork(null, "pic", Backend.PNG)
        val check = correct(submissions(home(family)))

        menu(check, R.id.delete_work)
        // The confirmation dialog's ok button is what deletes the work.
        dialogView().findViewById<View>(R.id.ok_btn).performClick()
        Launch.waitFor { check.isFinishing }
        // The backend's record for the mission becomes an empty JSON array.
        assertEquals("[]", servers.backend.dump("work", missionId))
        assertTrue(ShadowToast.showedToast("删除成功"))
    }

    @Test
    fun thePictureIsSavedToTheAlbum() {
        val family = signedInFamily()
        family.lamp.submitWork(null, "pic", Backend.PNG)
        val check = correct(submissions(home(family)))
        // Saving needs the loaded drawable, so the test waits for it.
        Launch.waitFor { page(check)?.drawable != null }

        // The stream is registered before the menu action, since saving writes at once.
        val album = album(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        menu(check, R.id.save_photo)
        assertTrue(ShadowToast.showedToast("保存成功"))
        // The first byte written must be 0xFF, so an encoded image, not an empty stream, reached
        // the album.
        assertEquals(0xFF.toByte(), album.toByteArray()[0])
    }

    @Test
    fun theVideoIsDownloadedIntoTheAlbum() {
        val family = signedInFamily()
        // The bytes count 0 to 255 and repeat, so a truncated or shifted copy fails
        // assertArrayEquals.
        val video = ByteArray(4096) { it.toByte() }
        family.lamp.submitWork(null, "video", video)
        val check = correct(submissions(home(family)))

        val album = album(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        menu(check, R.id.voice_video_save)
        // The download finishes in the background; its toast starting with the save-path prefix
        // marks completion.
        Launch.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("保存路径") == true }
        assertArrayEquals(video, album.toByteArray())
        // The download's progress dialog has been closed by the time the toast shows.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
