/*
 * Starts Theme_Frag and drives its theme list with real touch events, checking the mark on the
 * saved theme and that only a short tap stores a choice. touch sends a down and an up to the
 * RecyclerView and idles the main looper between them, so a delayed long-press message can fire
 * while the press is held.
 */
package com.rennedex.translator.urdu.keyboard.Fragments

import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.widget.TextView
import com.rennedex.translator.urdu.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Theme_FragTest {

    /**
     * Default shared preferences, where the screen keeps theme and customTheme.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun start() = Robolectric.buildActivity(Theme_Frag::class.java).setup().get().findViewById<RecyclerView>(R.id.skin_list)

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView as TextView

    // Touches the middle of a row: down, held for holdMillis, then up.
    private fun touch(list: RecyclerView, position: Int, holdMillis: Long) {
        val row = row(list, position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Running the looper for holdMillis lets any delayed long-press message fire before the
        // up: 2000 ms acts as a hold, 50 ms as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsEveryBackgroundWithSavedOneMarked() {
        prefs.edit().putInt("theme", 2).commit()
        val list = start()
        // 78 rows, one per background. Theme 2 sets the end drawable (index 2 of
        // compoundDrawables) on the third row and leaves row 0 bare.
        assertEquals(78, list.adapter!!.itemCount)
        assertNotNull(row(list, 2).compoundDrawables[2])
        assertNull(row(list, 0).compoundDrawables[2])
    }

    @Test
    fun tapSavesThemeAndShowsSnackbarButLongPressDoesNot() {
        val list = start()
        touch(list, 3, 2000)
        // The 2000 ms hold writes nothing; the 50 ms tap then saves position 3 and sets
        // customTheme to false.
        assertFalse(prefs.contains("theme"))
        touch(list, 3, 50)
        assertEquals(3, prefs.getInt("theme", -1))
        assertEquals(false, prefs.getBoolean("customTheme", true))
        // The snackbar's text view is found through the design library's id under the root view.
        val snackbar = list.rootView.findViewById<TextView>(android.support.design.R.id.snackbar_text)
        assertEquals("Theme is Changed", snackbar.text)
    }
}
