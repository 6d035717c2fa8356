/*
 * Tests the homework screens opened from Home's work button against the stub backend: missions are
 * seeded through the backend's HTTP API, the list, filter and mission screens are driven by
 * clicking views, and the result is read back from the backend. openWork has to run first in each
 * test, since it sets main, which the shown property and the toolbar lookup read. shown is
 * whatever fragment the main navigation host shows last, so tests follow navigation by waiting on
 * its type. api and missions send the token UserToken holds after sign-in, so they see the same
 * data the app works with.
 */
package com.valvafen.lamp.mobile

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.addwork.AddWorkFragment
import com.valvafen.lamp.mobile.ui.addwork.childfragment.Mission
import com.valvafen.lamp.mobile.ui.addwork.preview.ImgPreviewActivity
import com.weigan.loopview.LoopView
import lampstub.Backend
import lampstub.Servers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Homework from Home's work button: the two lists, custom and plan work, attachments, edit, delete, set again. */
class WorkTest : AppTest() {

    /**
     * Set before every test; main is set by openWork and again by the recreate test.
     */
    private lateinit var family: Servers.Family
    private lateinit var main: FragmentActivity

    @Before
    fun signIn() {
        family = signedInFamily()
    }


    /**
     * Only a shown view with exactly this text matches, so copies of the label on hidden pages or
     * other dialogs are skipped.
     */
    private fun clickText(root: View, text: String) = click(find(root) { it is TextView && it.text == text && it.isShown })

    /**
     * The last fragment in the navigation host's child manager, which is the one on top; dialog
     * fragments such as AddWorkDialog count too.
     */
    private val shown: Fragment
        get() = (main.supportFragmentManager.findFragmentById(R.id.main_navigation) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /** Signs in, opens Home and taps its work button once the lamp of the child is known. */
    private fun openWork(): AddWorkFragment {
        main = Launch.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as FragmentActivity
        // The work button is tapped only once the current child has a device code, that is, once
        // the lamp is known.
        Launch.waitFor { !UserToken.currentChild?.deviceCode.isNullOrBlank() }
        main.findViewById<View>(R.id.work).performClick()
        Launch.waitFor { shown is AddWorkFragment }
        return shown as AddWorkFragment
    }

    /** Toolbar → AddWorkDialog → one of its two choices → the mission screen. */
    private fun newMission(choice: Int): Mission {
        // The toolbar's menu item is found as the first ActionMenuItemView in the window.
        click(find(main.window.decorView) { it is ActionMenuItemView })
        // Matched by class name alone.
        Launch.waitFor { shown.javaClass.simpleName == "AddWorkDialog" }
        // choice is the id of the custom or the plan entry in the dialog.
        click((shown as DialogFragment).dialog!!.findViewById(choice))
        // Waits for the view as well, since callers read mission.view at once.
        Launch.waitFor { shown is Mission && shown.view != null }
        return shown as Mission
    }

    /**
     * A missing view gives an empty list, so waits can poll before a page exists.
     */
    private fun texts(v: View?) = v?.let { Launch.texts(it) } ?: emptyList()

    private fun click(v: View) {
        v.performClick()
        // Idles the main looper, so the click's posted work is finished before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun find(v: View, match: (View) -> Boolean): View =
        findOrNull(v, match) ?: error("no such view")

    /**
     * Depth first: a view is tested before its children, and the first match in child order wins.
     */
    private fun findOrNull(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findOrNull(v.getChildAt(it), match) }
        else -> null
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** What the backend holds, through its HTTP API as the family's parent. */
    private fun api(method: String, path: String, body: String? = null): Any {
        // The path is relative to the backend's API base; the token and childId headers make the
        // call act as the signed-in parent for the family's child.
        val c = URL(servers.backend.apiUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", UserToken.token)
        c.setRequestProperty("childId", family.childId)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            // use closes the stream, so the whole body is written before the response is read.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the response runs the request; any code other than 0 fails the test, and data is
        // returned as whatever JSON type the endpoint sends, so callers cast it.
        val json = JSONObject(c.inputStream.bufferedReader().readText())
        assertEquals(0, json.getInt("code"))
        return json.get("data")
    }

    /** The child's missions of one mode (work / plan), newest first. */
    private fun missions(mode: String): List<JSONObject> {
        // The list comes grouped by day, and the key that holds each day's missions depends on the
        // mode.
        val days = api("GET", "lamp/terminal/app/work/e/getProjectList?mode=$mode") as JSONArray
        val key = if (mode == "plan") "planMissions" else "workMissions"
        // Days and missions are flattened in the order the server returns them.
        return (0 until days.length()).flatMap { d ->
            val l = days.getJSONObject(d).getJSONArray(key)
            (0 until l.length()).map { l.getJSONObject(it) }
        }
    }

    @Test
    fun bothTabsListTheirMissionsAndTheFilterShowsTheWeekBeforeTheChosenDay() {
        // Seeds one plan mission and one custom mission for today before the screen opens.
        api("POST", "lamp/terminal/device/work/e/addWorkMission",
            """{"name":"语文·背诵课文","type":"plan","status":0,"expectCostTime":1800,"subject":{"id":"1","name":"背诵课文"}}""")
        api("POST", "lamp/terminal/device/work/e/addWorkMission",
            """{"name":"自定义作业","type":"work","status":0,"endTime":-1,"remark":"读课文"}""")
        val work = openWork()
        val pager = work.view!!.findViewById<ViewPager2>(R.id.viewpager)
        // the custom tab comes first
        Launch.waitFor { texts(pager).any { it.startsWith("截止时间") } }
        assertTrue(texts(pager).contains("截止时间: 不限"))
        pager.currentItem = 1
        Launch.waitFor { texts(pager).any { it.contains("背诵课文") } }
        // Plan rows are numbered (第1项) and show the subject before the mission's name.
        assertTrue(texts(pager).contains("第1项 背诵课文·语文·背诵课文"))

        // a day a year ago: the week before it has no missions
        click(work.view!!.findViewById(R.id.filter_tv))
        val picker = latestDialog().findViewById<ViewGroup>(R.id.picker)
        val year = picker.getChildAt(0) as NumberPicker
        // Calls the year wheel's change listener directly, one year back, as a scroll would;
        // setting the value alone does not call the listener.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, year.value - 1)
        click(latestDialog().findViewById(R.id.ok_btn))
        Launch.waitFor { texts(pager).none { it.contains("背诵课文") } }
    }

    @Test
    fun eachTabKeepsItsListWhenTheScreenIsCreatedAgain() {
        api("POST", "lamp/terminal/device/work/e/addWorkMission",
            """{"name":"自定义作业","type":"work","status":0,"endTime":-1,"remark":"读课文"}""")
        openWork()
        Launch.waitFor { texts(shown.view).contains("截止时间: 不限") }
        // as after a rotation, or a return to the app after Android ended it
        main = Launch.started.last().recreate().get() as FragmentActivity
        Launch.waitFor { shown is AddWorkFragment && texts(shown.view).contains("截止时间: 不限") }
    }

    @Test
    fun customWorkIsSentWithItsTimesAndNote() {
        openWork()
        val mission = newMission(R.id.custom_work_tv)
        val v = mission.view!!
        // The subject list belongs to plan work and is hidden on the custom screen.
        assertEquals(View.GONE, v.findViewById<View>(R.id.subject_rv).visibility)

        // the note keeps at most 200 characters and counts them
        v.findViewById<TextView>(R.id.note_et).text = "读课文".repeat(70)
        assertEquals(200, v.findViewById<TextView>(R.id.note_et).text.length)
        v.findViewById<TextView>(R.id.note_et).text = "读第三课"
        // The counter shows length over limit: the four characters of 读第三课 give 4/200.
        assertEquals("4/200", v.findViewById<TextView>(R.id.note_et_hint_tv).text.toString())

        click(v.findViewById(R.id.start_time_content_tv))
        // Accepts the default start time.
        click(latestDialog().findViewById(R.id.ok_btn))
        click(v.findViewById(R.id.end_time_content_tv))
        // 23:59 puts the end at or after the start, which the last assertion checks on what the
        // server stored.
        latestDialog().findViewById<NumberPicker>(R.id.hour_pk).value = 23
        latestDialog().findViewById<NumberPicker>(R.id.minute_pk).value = 59
        click(latestDialog().findViewById(R.id.ok_btn))
        assertTrue(v.findViewById<TextView>(R.id.end_time_content_tv).text.endsWith("23:59"))

        click(v.findViewById(R.id.add_tv))
        Launch.waitFor { shown is AddWorkFragment }
        assertEquals("任务发送成功", Launch.toast())
        val sent = missions("work").single()
        assertEquals("自定义作业", sent.getString("name"))
        assertEquals("读第三课", sent.getString("remark"))
        // the typed note is also the mission's text entry
        val text = (api("GET", "lamp/terminal/app/work/e/getWorkMissionData/${sent.getString("id")}") as JSONArray).getJSONObject(0)
        assertEquals("text" to "读第三课", text.getString("contentType") to text.getString("content"))
        assertTrue(sent.getLong("beginTime") <= sent.getLong("endTime"))
    }

    @Test
    fun aMissionWhoseDataIsRefusedIsDeletedAndTheScreenStays() {
        openWork()
        val v = newMission(R.id.custom_work_tv).view!!
        v.findViewById<TextView>(R.id.note_et).text = "读第三课"
        // Makes the next call to the mission-data endpoint fail, so the mission itself is created
        // but its data is not.
        servers.backend.failNext("POST lamp/terminal/app/work/{eid}/addWorkMissionData/{workMissionId}")
        click(v.findViewById(R.id.add_tv))
        Launch.waitFor { Launch.toast()?.startsWith("数据添加失败") == true }
        // The app then deletes the half-made mission, so the backend ends up with none, and the
        // mission screen stays open.
        Launch.waitFor { missions("work").isEmpty() }
        assertTrue(shown is Mission)
    }

    @Test
    fun planWorkTakesASubjectItsMissionAndADuration() {
        openWork()
        val mission = newMission(R.id.work_plan_tv)
        val v = mission.view!!
        val subjects = v.findViewById<RecyclerView>(R.id.subject_rv)
        // The subjects come from the backend; 自定义 must not be among them.
        Launch.waitFor { texts(subjects).contains("数学") }
        assertFalse(texts(subjects).contains("自定义"))
        val missions = v.findViewById<RecyclerView>(R.id.mission_rv)
        Launch.waitFor { texts(missions).contains("背诵课文") }

        // without a mission of the subject nothing is sent
        click(v.findViewById(R.id.add_tv))
        // Without a chosen mission, add only shows this toast; the single plan mission found later
        // shows nothing was sent here.
        assertEquals("请先选择任务再点击添加", Launch.toast())

        clickText(subjects, "数学")
        Launch.waitFor { texts(missions).contains("口算练习") }
        clickText(missions, "口算练习")
        click(v.findViewById(R.id.time_content_tv))
        // Position 4 of the duration wheel is 30分钟, which is sent as 1800 seconds.
        latestDialog().findViewById<LoopView>(R.id.picker).setCurrentPosition(4)
        click(latestDialog().findViewById(R.id.ok_btn))
        assertEquals("30分钟", v.findViewById<TextView>(R.id.time_content_tv).text.toString())

        click(v.findViewById(R.id.add_tv))
        Launch.waitFor { shown is AddWorkFragment }
        val sent = missions("plan").single()
        assertEquals("数学·口算练习", sent.getString("name"))
        // docCode is taken from the chosen mission on the backend, not typed on the screen.
        assertEquals("100202", sent.getString("docCode"))
        assertEquals(1800, sent.getLong("expectCostTime"))
        assertEquals("口算练习", sent.getJSONObject("subject").getString("name"))
    }

    @Test
    fun aPickedPhotoIsPreviewedUploadedAndAddedToTheMission() {
        openWork()
        val v = newMission(R.id.custom_work_tv).view!!
        // The upload button opens the gallery only once reading storage is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(v.findViewById(R.id.upload_photo_tv))
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // the gallery has no pictures here: the test hands over one as the gallery's result does
        val photo = File(main.cacheDir, "page.png").apply { writeBytes(Backend.PNG) }
        // The picker library's static result listener receives the chosen media, as the gallery's
        // result would deliver them.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path }))
        val previews = v.findViewById<RecyclerView>(R.id.photo_video_show_rv)
        Launch.waitFor { previews.findViewHolderForAdapterPosition(0) != null }
        click(previews.findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = Launch.next(main)
        assertTrue(preview is ImgPreviewActivity)
        // The preview receives the file's path in the img extra.
        assertEquals(photo.path, preview.intent.getStringExtra("img"))

        click(v.findViewById(R.id.add_tv))
        Launch.waitFor { shown is AddWorkFragment }
        val id = missions("work").single().getString("id")
        val media = (api("GET", "lamp/terminal/app/work/e/getWorkMissionData/$id") as JSONArray).getJSONObject(0)
        assertEquals("pic", media.getString("contentType"))
        // The uploaded picture is stored under a server path that keeps the file name.
        assertTrue(media.getString("content").endsWith("/page.png"))
    }

    /** A custom mission with a picture and a note, as if set earlier; returns its id. */
    private fun seedMission(): String {
        // Aria downloads only with storage allowed (and INTERNET, granted at install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The first shared picture's location, so the mission points at a file the backend already
        // serves.
        val picture = (api("GET", "lamp/terminal/shares/e/list") as JSONArray).getJSONObject(0).getString("pictureLocation")
        // One request creates the mission with both a picture entry and a text entry.
        val m = api("POST", "lamp/terminal/device/work/e/addWorkMission", """{"name":"自定义作业","type":"work","status":0,
            "remark":"读课文","replenishes":[{"contentType":"pic","content":"$picture"},{"contentType":"text","content":"读课文"}]}""")
        return (m as JSONObject).getString("id")
    }

    /** The item menu of the row at [position] of the list shown (row 0 is the day's title), and one of its choices. */
    private fun itemMenu(work: Fragment, position: Int, choice: String) {
        // Each ViewPager2 page has its own recyclerView, so only the shown one is taken.
        val list = find(work.view!!) { it.id == R.id.recyclerView && it.isShown } as RecyclerView
        // more_tv opens the row's menu dialog, whose choice is then clicked by its text.
        click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.more_tv))
        clickText(latestDialog().window!!.decorView, choice)
    }

    @Test
    fun editLoadsTheMissionAndItsPictureAndSendsTheChanges() {
        val id = seedMission()
        val work = openWork()
        Launch.waitFor { texts(work.view).contains("读课文") }
        // Row 1 is the first mission, right under the day's title row.
        itemMenu(work, 1, "编辑")
        Launch.waitFor { shown.javaClass.simpleName == "MissionEdit" && shown.view != null }
        val edit = shown as Mission
        val v = edit.view!!
        // The note is filled in from the server after the screen opens.
        Launch.waitFor { v.findViewById<TextView>(R.id.note_et).text.toString() == "读课文" }
        // Aria fetches the picture into the cache (only Mission itself has a listener proxy)
        Launch.waitFor { File(main.cacheDir, "photos_$id/share.png").length() == Backend.PNG.size.toLong() }
        // and the mission's media as the server holds them, which tell the picture already sent from a new one
        Launch.waitFor { edit.viewModel.extraDataList.isNotEmpty() }

        v.findViewById<TextView>(R.id.note_et).text = "读课文两遍"
        click(v.findViewById(R.id.add_tv))
        Launch.waitFor { shown is AddWorkFragment }
        assertEquals("任务编辑成功", Launch.toast())
        // dump reads the mission as the backend stores it, without going through the app's API.
        val sent = JSONObject(servers.backend.dump("mission", id))
        assertEquals("读课文两遍", sent.getString("remark"))
        val media = api("GET", "lamp/terminal/app/work/e/getWorkMissionData/$id") as JSONArray
        // Sorted, so the check does not depend on the order the entries come back in.
        assertEquals(listOf("pic", "text"), (0 until media.length()).map { media.getJSONObject(it).getString("contentType") }.sorted())
        // The text entry now holds the edited note, not the old one.
        assertEquals("读课文两遍", (0 until media.length()).map { media.getJSONObject(it) }
            .single { it.getString("contentType") == "text" }.getString("content"))
    }

    @Test
    fun onlyAMissionNotStartedIsDeletedAndAnyCanBeSetAgain() {
        val started = seedMission()
        // the lamp has started it
        api("PUT", "lamp/terminal/device/work/e/editWorkMission/$started", """{"status":1}""")
        val waiting = seedMission()
        val work = openWork()
        // Both seeded missions carry the same note, so a count of 2 means both rows are bound.
        Launch.waitFor { texts(work.view).count { it == "读课文" } == 2 }
        // Here the first row is the started mission, so its delete is refused with a toast; the
        // second row's delete asks to confirm.
        itemMenu(work, 1, "删除")
        assertEquals("作业已开始，无法删除", Launch.toast())
        itemMenu(work, 2, "删除")
        clickText(latestDialog().window!!.decorView, "删除")
        Launch.waitFor { missions("work").size == 1 }
        // dump returns the text null for a mission the backend no longer holds.
        assertEquals("null", servers.backend.dump("mission", waiting))

        // Set again on the started mission opens a new mission screen filled from it.
        itemMenu(work, 1, "再次布置")
        Launch.waitFor { shown is Mission && shown.view?.findViewById<TextView>(R.id.note_et)?.text.toString() == "读课文" }
        // its picture is fetched again (Aria, through Mission's listener proxy) and the preview points at the copy
        val again = shown as Mission
        Launch.waitFor { again.viewModel.isDownloadSuccess() }
        // The one medium of the new mission points at the copy in the app's cache, not at the
        // server's file.
        assertTrue(again.viewModel.mediaDataList.value!!.single().uri.toString().startsWith(main.cacheDir.path))
        click(again.view!!.findViewById(R.id.add_tv))
        Launch.waitFor { shown is AddWorkFragment }
        // back on the list, the copy is listed beside the started one
        Launch.waitFor { texts((shown as AddWorkFragment).view).count { it == "读课文" } == 2 }
        val copy = missions("work").single { it.getString("id") != started }
        // The copy starts with status 0 even though its source has status 1.
        assertEquals(0, copy.getInt("status"))
        assertEquals(setOf("pic", "text"), (api("GET", "lamp/terminal/app/work/e/getWorkMissionData/${copy.getString("id")}") as JSONArray)
            .let { m -> (0 until m.length()).map { m.getJSONObject(it).getString("contentType") }.toSet() })
    }

    @Test
    fun deletingTheLastMissionOfADayKeepsTheNumbersOfTheDayBelow() {
        // Each plan mission lasts 600 seconds; the new mission's id is returned.
        fun plan(name: String) = (api("POST", "lamp/terminal/device/work/e/addWorkMission",
            """{"name":"语文·$name","type":"plan","status":0,"expectCostTime":600,"subject":{"id":"1","name":"背诵课文"}}""") as JSONObject).getString("id")
        // Moves the first mission back one day, so the list has two day groups.
        servers.backend.missionDate(plan("昨天"), System.currentTimeMillis() - 24 * 3600 * 1000)
        plan("第一")
        plan("第二")
        val work = openWork()
        work.view!!.findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        // ViewPager2's FragmentStateAdapter tags each page fragment with f and the item id, so f1
        // is the plan tab.
        val page = work.childFragmentManager.findFragmentByTag("f1")!!
        Launch.waitFor { texts(page.view).contains("第2项 背诵课文·语文·第二") }
        // rows: today's title, 第一, 第二, yesterday's title, 昨天
        itemMenu(page, 2, "删除")
        clickText(latestDialog().window!!.decorView, "删除")
        Launch.waitFor { texts(page.view).none { it.contains("第二") } }
        // Yesterday's only mission keeps its number 1 after today's group changes.
        assertTrue(texts(page.view).contains("第1项 背诵课文·语文·昨天"))
    }
}
