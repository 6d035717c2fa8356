/*
 * Drives the Mine tab of MainActivity under Robolectric and checks each change both on screen and
 * in the backend's records, and for child changes also in the messages the lamp receives. mine
 * opens the main screen and switches to the tab. page then waits for a resumed fragment of a given
 * class in the navigation host, and click, save, pick and answer act on that fragment's views,
 * each idling the main looper so the app's handlers run. The backend is read directly, through its
 * dump and query helpers or through get, which calls the API with the family phone's token. signIn
 * empties MainViewModel.currentChildId before each sign-in.
 */
package com.valvafen.lamp.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.mine.MineFragment
import com.valvafen.lamp.mobile.ui.mine.childfragment.About
import com.valvafen.lamp.mobile.ui.mine.childfragment.AttentionParents
import com.valvafen.lamp.mobile.ui.mine.childfragment.ChildInfo
import com.valvafen.lamp.mobile.ui.mine.childfragment.ChildrenList
import com.valvafen.lamp.mobile.ui.mine.childfragment.DeviceInfo
import com.valvafen.lamp.mobile.ui.mine.childfragment.Help
import com.valvafen.lamp.mobile.ui.mine.childfragment.ModifyIdentity
import com.valvafen.lamp.mobile.ui.mine.childfragment.ModifyNickname
import com.valvafen.lamp.mobile.ui.mine.childfragment.UserInfo
import lampstub.Backend
import lampstub.Servers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** The jobs of the Mine tab, from the main screen's Mine tab, against the server stand-ins. */
class MineTest : AppTest() {

    /**
     * A getter, read afresh on each use, like backend below.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = servers.backend

    @Test
    fun parentChangesAvatarFromTheCameraAndNicknameAndSeesTheChildren() {
        val family = signIn()
        val main = mine(family)
        click(page<MineFragment>(main), R.id.user_name_tv)
        val info = page<UserInfo>(main)
        // The nickname starts as 家长 followed by the last four digits of the phone.
        Launch.waitFor { text(info, R.id.my_nick_name_tv) == "家长" + family.phone.takeLast(4) }
        assertEquals("我的孩子(1)", text(info, R.id.my_child_tv))
        assertEquals(listOf(backend.childName(family.childId)), rows(info.findViewById(R.id.child_list_rv)!!, R.id.child_nickname_tv))

        // Granted just before the avatar dialog, whose shot button leads to the image capture
        // checked by answer.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        click(info, R.id.my_info_v1)
        click(dialog(), R.id.shot)
        // The capture returns an 8×8 bitmap under data; once uploaded, the parent's photo URL
        // starts with apiUrl cut before /manager.
        answer(main, MediaStore.ACTION_IMAGE_CAPTURE, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        Launch.waitFor { userInfo(family).optString("photo").startsWith(backend.apiUrl().substringBefore("/manager")) }

        // my_info_v2 opens the nickname page; save types the name and taps the toolbar's first
        // item.
        click(info, R.id.my_info_v2)
        save(page<ModifyNickname>(main), "新名字")
        Launch.waitFor { userInfo(family).optString("name") == "新名字" }
        Launch.waitFor { text(page<UserInfo>(main), R.id.my_nick_name_tv) == "新名字" }
    }

    @Test
    fun childProfileChangesReachTheServerAndTheLamp() {
        val family = signIn()
        // A second parent, whose phone is 138 plus the family phone's last eight digits, follows
        // the child; the profile then lists 爸爸 and 妈妈.
        val other = backend.parent("138" + family.phone.takeLast(8))
        backend.follow(other, family.childId, "100402")
        val main = mine(family)
        val child = childInfo(main)
        Launch.waitFor { rows(child.findViewById(R.id.parents_rv)!!, R.id.parents_list_item_tv) == listOf("爸爸", "妈妈") }

        // The girl button alone must set the record's sex to female.
        click(child, R.id.girl_rb)
        Launch.waitFor { childRecord(family).getString("sex") == "female" }

        click(child, R.id.childinfo_grade)
        // the grade dialog, not the loading dialog of the sex change
        Launch.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.grade_select_rv) != null }
        val grades = dialog().findViewById<RecyclerView>(R.id.grade_select_rv)!!
        Launch.waitFor { grades.childCount > 0 }
        pick(grades, R.id.grade_section_item_tv, "四年级")
        // The chosen grade is checked in the stored record and on screen, and the lamp gets an
        // updateGrade message naming it.
        Launch.waitFor { childRecord(family).getString("grade") == "10010104" }
        assertEquals("四年级", text(child, R.id.child_grade_show))
        lampHears(family, "修改孩子年级为四年级")

        click(child, R.id.childinfo_nickname_tv)
        save(page<ModifyNickname>(main), "小红")
        Launch.waitFor { childRecord(family).getString("name") == "小红" }
        lampHears(family, "修改了孩子昵称")

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The file holds Backend.PNG and is handed back from the document picker as a file URI.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(Backend.PNG) }
        // Looked up again after the nickname page instead of reusing child.
        val back = page<ChildInfo>(main)
        click(back, R.id.child_head_photo)
        click(dialog(), R.id.select)
        answer(main, Intent.ACTION_OPEN_DOCUMENT, Intent().setData(Uri.fromFile(picked)))
        Launch.waitFor { childRecord(family).optString("photo").contains("/files/") }
        lampHears(family, "修改了孩子头像")
    }

    @Test
    fun unbindingTheLampFreesIt() {
        val family = signIn()
        val main = mine(family)
        val child = childInfo(main)
        // The device row is only filled once the lamp's info has loaded, so the test waits before
        // opening it.
        Launch.waitFor { text(child, R.id.child_device_show)?.isNotEmpty() == true }
        click(child, R.id.childinfo_device)
        val device = page<DeviceInfo>(main)
        assertEquals(family.lamp.sn(), text(device, R.id.device_info_sn_tv_show))

        click(device, R.id.device_info_unbind_v)
        // Confirming frees the lamp on the backend, and the app then navigates to the childInfo2
        // destination.
        click(dialog(), R.id.ok_btn)
        Launch.waitFor { backend.childOfLamp(family.lamp.sn()) == null }
        Launch.waitFor { main.findNavController(R.id.main_navigation).currentDestination?.id == R.id.childInfo2 }
    }

    /** The parent who added the child deletes it; a parent who follows it can only stop following. */
    @Test
    fun theCreatorDeletesTheChildAFollowerStopsFollowing() {
        val family = signIn()
        val main = mine(family)
        val child = childInfo(main)
        // The parent who created the child sees 删除孩子 on this button.
        assertEquals("删除孩子", text(child, R.id.chang_account_tv))
        click(child, R.id.chang_account_tv)
        click(dialog(), R.id.ok_btn)
        // The backend's dump gives the string null once the child no longer exists.
        Launch.waitFor { backend.dump("child", family.childId) == "null" }
        // Finished so that the next mine call starts a fresh main screen for the second family.
        main.finish()

        val creator = signIn()
        val followerPhone = "137" + creator.phone.takeLast(8)
        val follower = backend.parent(followerPhone)
        backend.follow(follower, creator.childId, "100402")
        // Only the app's token and parent id switch to the follower, while creator still owns the
        // child, so the button reads 取消关注.
        signInAs(followerPhone, follower)
        val second = mine(creator)
        val followed = childInfo(second)
        assertEquals("取消关注", text(followed, R.id.chang_account_tv))
        click(followed, R.id.chang_account_tv)
        click(dialog(), R.id.cancel_btn) // the dialog's left button is 取消关注
        // Only the follow is removed: the creator stays the child's only parent, and the child
        // record remains.
        Launch.waitFor { backend.parentsOfChild(creator.childId) == listOf(creator.parentId) }
        assertTrue(backend.dump("child", creator.childId) != "null")
    }

    @Test
    fun parentChangesTheCallLabelOfAFollowingParent() {
        val family = signIn()
        // 136 plus the family phone's last eight digits gives the second parent, listed masked as
        // 136**** and then the last four digits.
        val other = backend.parent("136" + family.phone.takeLast(8))
        backend.follow(other, family.childId, "100403")
        val main = mine(family)
        val parents = followingParents(main)
        // The order is the family's parent first, then the follower.
        Launch.waitFor { rows(parents, R.id.call_tv) == listOf("爸爸", "爷爷") }
        assertEquals("136****" + family.phone.takeLast(4), rows(parents, R.id.tel_tv)[1])

        parents.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val identity = page<ModifyIdentity>(main)
        val labels = identity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for all seven labels, since pick only sees rows that have been laid out.
        Launch.waitFor { labels.adapter?.itemCount == 7 }
        pick(labels, R.id.call_item_tv, "外公")
        click(identity, R.id.next_tv)
        Launch.waitFor { bindUsers(family) == listOf("爸爸", "外公") }
        Launch.waitFor { rows(page<AttentionParents>(main) as RecyclerView, R.id.call_tv) == listOf("爸爸", "外公") }
    }

    /** 爸爸 and 妈妈 may be held by one parent only: the change is refused before it reaches the server. */
    @Test
    fun aSecondFatherIsRefused() {
        val family = signIn()
        val other = backend.parent("135" + family.phone.takeLast(8))
        backend.follow(other, family.childId, "100403")
        val main = mine(family)
        val parents = followingParents(main)
        Launch.waitFor { parents.childCount == 2 }
        parents.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val identity = page<ModifyIdentity>(main)
        val labels = identity.findViewById<RecyclerView>(R.id.recyclerView)!!
        Launch.waitFor { labels.adapter?.itemCount == 7 }
        pick(labels, R.id.call_item_tv, "爸爸")
        click(identity, R.id.next_tv)
        // The toast appears with no server round trip, and the bind list still holds 爷爷.
        assertEquals("宝宝不可以有第二个爸爸哦~", Launch.toast())
        assertEquals(listOf("爸爸", "爷爷"), bindUsers(family))
    }

    @Test
    fun helpShowsTheSupportPhoneAndHours() {
        val main = mine(signIn())
        click(page<MineFragment>(main), R.id.support_tv)
        val help = page<Help>(main)
        // Waited for, since the text may be filled after the page opens.
        Launch.waitFor { text(help, R.id.content_tv) == "客服电话：400-800-0000\n服务时间：周一至周五 9:00-18:00" }
    }

    @Test
    fun aboutShowsTheVersionAndChildrenListOpensAChild() {
        val family = signIn()
        val main = mine(family)
        click(page<MineFragment>(main), R.id.about_tv)
        // The About page shows a fixed version string.
        assertEquals("版本号：1.00.04_20220714", text(page<About>(main), R.id.version_tv))
        // Back returns to the Mine page before the children list is opened.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        click(page<MineFragment>(main), R.id.child_info_tv)
        val list = page<ChildrenList>(main)
        val rv = list.findViewById<RecyclerView>(R.id.child_list_rv)!!
        Launch.waitFor { rows(rv, R.id.child_nickname_tv) == listOf(backend.childName(family.childId)) }
        // The list reached from Mine hides the parent's own nickname row.
        assertFalse(list.findViewById<View>(R.id.my_nick_name_tv)!!.isShown)
        rv.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        Launch.waitFor { text(page<ChildInfo>(main), R.id.child_nickname_show) == backend.childName(family.childId) }
    }

    @Test
    fun recommendingTheAppSharesTheCommonPicture() {
        val main = mine(signIn())
        click(page<MineFragment>(main), R.id.recommend_tv)
        var shared: Intent? = null
        Launch.waitFor {
            shared = shadowOf(main).nextStartedActivity
            shared != null
        }
        // The send may come wrapped in a chooser; either way, the SEND intent inside is the one
        // checked.
        val send = if (shared!!.action == Intent.ACTION_CHOOSER) shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else shared!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
        // The picture shared is written to share_img.png in the cache and equals Backend.PNG byte
        // for byte.
        assertTrue(File(app.cacheDir, "share_img.png").readBytes().contentEquals(Backend.PNG))
    }

    @Test
    fun withoutACommonShareRecommendingSharesNothing() {
        val main = mine(signIn())
        // The backend is switched to list a wechat share target, and finally below switches it
        // back to common.
        backend.shareTarget("wechat")
        // a crash on the app's IO threads goes to the crash reporter, which does not end the process here: the test takes it
        val crashes = CopyOnWriteArrayList<Throwable>()
        val reporter = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            click(page<MineFragment>(main), R.id.recommend_tv)
            // the local server's share list comes well within 2 s
            val end = System.currentTimeMillis() + 2000
            // Polls for a fixed 2 s, giving the app's request time to return and act on the list.
            Launch.waitFor { System.currentTimeMillis() > end }
            // Nothing may have been thrown on any thread, and no activity may have been started.
            assertEquals(emptyList<Throwable>(), crashes)
            assertEquals(null, shadowOf(main).nextStartedActivity)
        } finally {
            // The handler and the share target outlive this test, so both are restored even when
            // an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(reporter)
            backend.shareTarget("common")
        }
    }

    @Test
    fun switchingTheChildOpensOneListThatALaterUpdateDoesNotReopen() {
        val main = mine(signIn())
        click(page<MineFragment>(main), R.id.change_tv)
        // Counts the showing dialogs that hold grade_select_rv, the list the child switcher opens.
        fun childLists() = ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.grade_select_rv) != null }
        assertEquals(1, childLists())
        ShadowDialog.getLatestDialog().dismiss()
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        // getUserInfo replaces childInfoMap's value; the !== check detects the new map, after
        // which the child list must not have reopened.
        val before = vm.childInfoMap.value
        vm.getUserInfo()
        Launch.waitFor { vm.childInfoMap.value !== before }
        ShadowLooper.idleMainLooper()
        assertEquals(0, childLists())
    }

    // ---------------------------------------------------------------- helpers

    private fun signIn(): Servers.Family {
        // currentChildId is process-wide, so it is emptied before every sign-in.
        MainViewModel.currentChildId = ""
        return signedInFamily()
    }

    private fun signInAs(phone: String, parentId: String) {
        MainViewModel.currentChildId = ""
        // Only app state changes; nothing is sent to the server.
        UserToken.token = backend.token(phone)
        UserToken.parentId = parentId
    }

    /** The main screen on the Mine tab, once it shows the family's child. */
    private fun mine(family: Servers.Family): FragmentActivity {
        // The child's name on the home header shows that the family's data has loaded before the
        // tab is switched.
        val main = Launch.start(Intent(app, MainActivity::class.java)) as FragmentActivity
        val name = backend.childName(family.childId)
        Launch.waitFor { main.findViewById<TextView>(R.id.child_name_tv)?.text?.toString() == name }
        main.findViewById<View>(R.id.mine_nav)!!.performClick()
        ShadowLooper.idleMainLooper()
        Launch.waitFor { text(page<MineFragment>(main), R.id.child_name_tv) == name }
        return main
    }

    /** Mine's child header, followed into the child's profile once it is filled. */
    private fun childInfo(main: FragmentActivity): View {
        // The child's photo in Mine's header opens ChildInfo.
        click(page<MineFragment>(main), R.id.child_photo_iv)
        val child = page<ChildInfo>(main)
        Launch.waitFor { !text(child, R.id.child_nickname_show).isNullOrEmpty() }
        return child
    }

    /** The child's profile, then its list of following parents. */
    private fun followingParents(main: FragmentActivity): RecyclerView {
        val child = childInfo(main)
        Launch.waitFor { (child.findViewById<RecyclerView>(R.id.parents_rv)!!.adapter?.itemCount ?: 0) > 0 }
        click(child, R.id.childinfo_parents)
        // The parents row is clicked only once the list has entries; AttentionParents' root view
        // is itself the RecyclerView.
        return page<AttentionParents>(main) as RecyclerView
    }

    /** The view of the resumed fragment of exactly this class in the navigation host. */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity): View {
        var found: View? = null
        // Fragments are searched one level down, in each top fragment's child manager; an exact
        // class match excludes subclasses, and a page not yet resumed is skipped.
        Launch.waitFor {
            found = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass == T::class.java && it.isResumed }?.view
            found != null
        }
        return found!!
    }

    private fun click(root: View, id: Int) {
        // !! fails the test when the id is absent; idling runs what the click posted.
        root.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * null when the view is absent.
     */
    private fun text(root: View, id: Int): String? = root.findViewById<TextView>(id)?.text?.toString()

    /**
     * Only laid-out child rows count, not every adapter item, and rows without the view are
     * dropped.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { text(list.getChildAt(it), id) }


    /**
     * The decor view of the newest dialog, whether or not it is still showing.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** Types the nickname and taps the toolbar's save item. */
    private fun save(nickname: View, name: String) {
        nickname.findViewById<EditText>(R.id.nickname_input)!!.setText(name)
        val toolbar = nickname.findViewById<Toolbar>(R.id.nickname_toolbar)!!
        // The toolbar's first menu item is the save action.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the row of the list whose text view [id] shows [name]. */
    private fun pick(list: RecyclerView, id: Int, name: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { text(it, id) == name }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The system's camera or file picker, which the app started for a result, answers. */
    private fun answer(main: Activity, action: String, data: Intent) {
        // Takes the next activity started for a result, checks its action, then delivers RESULT_OK
        // with data back to main.
        val started = shadowOf(main).nextStartedActivityForResult!!
        assertEquals(action, started.intent.action)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data)
        ShadowLooper.idleMainLooper()
    }

    private fun childRecord(family: Servers.Family) = JSONObject(backend.dump("child", family.childId))

    /** The app told the lamp of the change (updateGrade, through the server's message call). */
    private fun lampHears(family: Servers.Family, text: String) =
        Launch.waitFor { family.lamp.received().any { it.msgType == "updateGrade" && it.content.contains(text) } }

    /** The signed-in parent as the server's user info call gives it. */
    private fun userInfo(family: Servers.Family): JSONObject = JSONObject(get(family, "lamp/terminal/app/user/1/info", null)).getJSONObject("data")

    /** The call labels of the parents who follow the family's child, as the server lists them. */
    private fun bindUsers(family: Servers.Family): List<String> {
        // The childId header picks the child whose parents are listed; each entry's name holds its
        // call label.
        val list = JSONObject(get(family, "lamp/terminal/app/user/1/getBindUserList", family.childId)).getJSONArray("data")
        return (0 until list.length()).map { list.getJSONObject(it).getString("name") }
    }

    private fun get(family: Servers.Family, path: String, childId: String?): String {
        // A GET with the family phone's token and an optional childId header; the whole body is
        // read as UTF-8, and an error status throws from inputStream.
        val c = URL(backend.apiUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("token", backend.token(family.phone))
        if (childId != null) c.setRequestProperty("childId", childId)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
