/*
 * Runs MainActivity under Robolectric with the host's parts set by hand: the default input method
 * in secure settings, the enabled list in a shadow InputMethodManager, and the permission
 * rationale flag. The tests cover the RECORD_AUDIO request at start, the two buttons' intents,
 * which button shows depending on whether this package's input method is enabled, and a
 * Timer-driven check that reacts once when this app becomes the default. Every test must call
 * start, because the After step stops the controller that start sets.
 */
package com.rennedex.translator.urdu.keyboard

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.rennedex.translator.urdu.keyboard.KeyboardMainClass.SettingAc
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Each test begins with another package's keyboard as default, so only a test that changes it
     * sees this app as default.
     */
    @Before
    fun otherDefaultInputMethod() = setDefaultInputMethod("com.android.inputmethod.latin/.LatinIME")

    @After
    fun stop() = controller.pause().stop().destroy().let {}

    private fun setDefaultInputMethod(id: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id)
    }

    private fun enableInputMethod(packageName: String) {
        // The enabled list holds a single entry, and the resume tests vary only its package.
        shadowOf(app.getSystemService(InputMethodManager::class.java))
                .setEnabledInputMethodInfoList(listOf(InputMethodInfo(packageName, "$packageName.Keyboard", "Keyboard", null)))
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Drops the permission request, which the host records as a started activity.
        shadowOf(controller.get()).clearNextStartedActivities()
        return controller.get()
    }

    private fun visibility(activity: MainActivity, id: Int) = activity.findViewById<View>(id).visibility

    // Runs the main looper as a device would while the Timer ticks and posts the check to it.
    private fun poll() = repeat(14) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensScreenAndAsksForRecordAudio() {
        val activity = start()
        assertEquals(View.VISIBLE, visibility(activity, R.id.select_keyboard))
        assertEquals(View.GONE, visibility(activity, R.id.select_inputmethod))
        assertEquals(View.VISIBLE, visibility(activity, R.id.setting))
        val request = shadowOf(activity).lastRequestedPermission
        // Only RECORD_AUDIO is requested, with code 1, and with no rationale due no toast is
        // shown.
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        assertEquals(1, request.requestCode)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun showsToastFirstWhereRationaleIsDue() {
        // With a rationale due, a toast comes first and the request still goes out with code 1.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        val activity = start()
        assertEquals("Requires RECORD_AUDIO permission", ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun selectKeyboardOpensInputMethodSettings() {
        val activity = start()
        activity.findViewById<View>(R.id.select_keyboard).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, intent.action)
        // The flags equal NEW_TASK exactly, so no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun settingOpensSettingAc() {
        val activity = start()
        activity.findViewById<View>(R.id.setting).performClick()
        assertEquals(ComponentName(activity, SettingAc::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun resumeWithOwnInputMethodEnabledShowsSelector() {
        enableInputMethod(app.packageName)
        val activity = start()
        // Enabling this package's input method swaps the buttons: select_keyboard hides and
        // select_inputmethod shows.
        assertEquals(View.GONE, visibility(activity, R.id.select_keyboard))
        assertEquals(View.VISIBLE, visibility(activity, R.id.select_inputmethod))
    }

    @Test
    fun resumeWithOnlyOtherInputMethodsChangesNothing() {
        enableInputMethod("com.android.inputmethod.latin")
        val activity = start()
        assertEquals(View.VISIBLE, visibility(activity, R.id.select_keyboard))
        assertEquals(View.GONE, visibility(activity, R.id.select_inputmethod))
    }

    @Test
    fun ownDefaultInputMethodOpensSettingsOnceAndFinishes() {
        val activity = start()
        // Set after start, so only the polling check sees it. The first poll must finish the
        // activity, set the selector's background and open SettingAc; the second must start
        // nothing more, which shows the check acts only once.
        setDefaultInputMethod(app.packageName + "/.Keyboard")
        poll()
        assertTrue(activity.isFinishing)
        assertEquals(R.drawable.btn_select,
                shadowOf(activity.findViewById<View>(R.id.select_inputmethod).background).createdFromResId)
        assertEquals(ComponentName(activity, SettingAc::class.java), shadowOf(activity).nextStartedActivity.component)
        poll()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherDefaultInputMethodChangesNothing() {
        val activity = start()
        // With another package as default, polling neither finishes the activity nor starts
        // anything.
        poll()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
