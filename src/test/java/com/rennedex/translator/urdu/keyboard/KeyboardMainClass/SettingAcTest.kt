/*
 * Builds SettingAc and checks its toolbar, that the tab row follows the pager's adapter, and the
 * exit dialog that back opens, whose three buttons finish, stay or open the store page.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.rennedex.translator.urdu.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingAcTest {

    /**
     * A property initializer, and JUnit makes a new instance for each test, so every test gets a
     * fresh activity.
     */
    private val activity = Robolectric.buildActivity(SettingAc::class.java).setup().get()

    @Test
    fun toolbarIsActionBarAndTabsFollowThePager() {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Urdu Keyboard", toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        val adapter = pager.adapter as SettingAc.ViewPagerAdapter
        // The pager starts with no pages. Adding one and notifying is enough for the tabs to show
        // its title, which shows TabLayout is bound to the pager.
        assertEquals(0, adapter.count)
        adapter.addFragment(Fragment(), "Sound")
        adapter.notifyDataSetChanged()
        assertEquals("Sound", activity.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.text)
    }

    // Back shows the exit dialog with its ad view, then clicks one of its buttons.
    private fun exitDialogAnswer(button: Int) {
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you Sure you want to Exit?",
                dialog.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text)
        assertNotNull(dialog.findViewById<View>(R.id.adview_main_back))
        dialog.getButton(button).performClick()
        // Idling runs anything the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backThenYesFinishes() {
        exitDialogAnswer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backThenNoStays() {
        exitDialogAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backThenRateUsOpensStorePage() {
        exitDialogAnswer(DialogInterface.BUTTON_NEUTRAL)
        // Rate us starts a view intent for the app's store page, read from the shadow's queue of
        // started activities.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.rennedex.translator.urdu.keyboard",
                intent.dataString)
    }
}
