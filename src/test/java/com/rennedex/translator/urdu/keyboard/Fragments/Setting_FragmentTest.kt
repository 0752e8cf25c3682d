/*
 * Starts Setting_Fragment under Robolectric and checks how it reads and writes MyPrefsFile:
 * defaults on a first run, restored bars and icons on a later one, volume and vibration steps held
 * within their ranges, and option rows that flip both an icon and a flag. Robolectric gives each
 * test empty preferences, so a test that seeds values must commit them before calling start for
 * the screen to read them.
 */
package com.rennedex.translator.urdu.keyboard.Fragments

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.rennedex.translator.urdu.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Setting_FragmentTest {

    /**
     * The same file the screen uses: tests write to it before start to seed a run, and read it
     * back after each action.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
    private lateinit var activity: Setting_Fragment

    private fun start() {
        activity = Robolectric.buildActivity(Setting_Fragment::class.java).setup().get()
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun bar(id: Int) = activity.findViewById<ProgressBar>(id).progress

    /**
     * The resource id the ImageView's drawable was created from, so the check and cross icons
     * compare by id.
     */
    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun firstRunWritesDefaultsAndMatchingIcons() {
        start()
        // Each fallback is a value the screen never writes, so a missing key fails the assertion
        // instead of passing by chance.
        assertEquals(0f, prefs.getFloat("sound", -1f))
        assertEquals(20, prefs.getInt("vibration", -1))
        assertEquals(true, prefs.getBoolean("preview", false))
        assertEquals(true, prefs.getBoolean("suggestion", false))
        assertEquals(false, prefs.getBoolean("completion", true))
        assertEquals(R.drawable.ic_checked, icon(R.id.preview))
        assertEquals(R.drawable.ic_checked, icon(R.id.suggestion))
        assertEquals(R.drawable.ic_cros, icon(R.id.autoCompletion))
        // Bars scale the saved values: sound 0 gives 0, and 20 ms of vibration gives 2, one unit
        // per 10 ms.
        assertEquals(0, bar(R.id.progressbar))
        assertEquals(2, bar(R.id.progressbar_vb))
    }

    @Test
    fun laterRunRestoresSavedValues() {
        prefs.edit().putFloat("sound", 0.5f).putInt("vibration", 120).putBoolean("preview", false)
                .putBoolean("suggestion", true).putBoolean("completion", true).commit()
        start()
        // Sound 0.5 times 20 gives 10, and 120 ms divided by 10 gives 12.
        assertEquals(10, bar(R.id.progressbar))
        assertEquals(12, bar(R.id.progressbar_vb))
        assertEquals(R.drawable.ic_cros, icon(R.id.preview))
        assertEquals(R.drawable.ic_checked, icon(R.id.suggestion))
        assertEquals(R.drawable.ic_checked, icon(R.id.autoCompletion))
    }

    @Test
    fun volumeStepsWithinZeroToOne() {
        start()
        click(R.id.v_minu)
        // Minus at zero clamps instead of going negative.
        assertEquals(0, bar(R.id.progressbar))
        assertEquals(0f, prefs.getFloat("sound", -1f))
        click(R.id.v_plus)
        assertEquals(2, bar(R.id.progressbar))
        // One step adds 0.1 to the volume and 2 to its bar, so two minuses from 0.1 end at 0, not
        // -0.1.
        assertEquals(0.1f, prefs.getFloat("sound", -1f), 1e-6f)
        repeat(2) { click(R.id.v_minu) }
        assertEquals(0f, prefs.getFloat("sound", -1f))
    }

    @Test
    fun vibrationStepsWithinZeroTo200AndVibrates() {
        start()
        click(R.id.vb_plus)
        // A step moves vibration by 20 ms (20 to 40, bar 4) and plays the new length on the shadow
        // Vibrator; three minuses then go 20, 0, 0.
        assertEquals(4, bar(R.id.progressbar_vb))
        assertEquals(40, prefs.getInt("vibration", -1))
        assertEquals(40L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        repeat(3) { click(R.id.vb_minu) }
        assertEquals(0, bar(R.id.progressbar_vb))
        assertEquals(0, prefs.getInt("vibration", -1))
    }

    @Test
    fun stepsStopAtTheTop() {
        prefs.edit().putFloat("sound", 1f).putInt("vibration", 200).putBoolean("preview", true)
                .putBoolean("suggestion", true).putBoolean("completion", false).commit()
        start()
        click(R.id.v_plus)
        click(R.id.vb_plus)
        // Plus at 1 and at 200 leaves both values at their upper bounds.
        assertEquals(1f, prefs.getFloat("sound", -1f))
        assertEquals(200, prefs.getInt("vibration", -1))
    }

    @Test
    fun optionRowsToggleIconAndFlag() {
        start()
        // Each click flips both the icon and the saved flag, and a second click restores them.
        click(R.id.preview_layout)
        assertEquals(R.drawable.ic_cros, icon(R.id.preview))
        assertEquals(false, prefs.getBoolean("preview", true))
        click(R.id.preview_layout)
        assertEquals(R.drawable.ic_checked, icon(R.id.preview))
        assertEquals(true, prefs.getBoolean("preview", false))
        click(R.id.suggestion_layout)
        assertEquals(R.drawable.ic_cros, icon(R.id.suggestion))
        assertEquals(false, prefs.getBoolean("suggestion", true))
        click(R.id.autoCompletion_layout)
        assertEquals(R.drawable.ic_checked, icon(R.id.autoCompletion))
        assertEquals(true, prefs.getBoolean("completion", false))
    }
}
