/*
 * Prints only visible views that have an id or text, indenting two spaces per level, so the output
 * mirrors the screen after start-up work has run.
 */
package com.rennedex.translator.urdu.keyboard

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, not a test: does the host's part for MainActivity under Robolectric (a default
 * input method of another package, as every device has), lets the main looper run and prints the
 * screen. Run with `mvn -q test -Dtest=StartApp`; the default test run skips it by its name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Sleeping 700 ms lets MainActivity's Timer run in real time, and the idle that follows
        // runs what it posted to the main looper before printing.
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idle()
        printViews(controller.get().window.decorView, "")
        controller.pause().stop().destroy()
    }

    private fun printViews(view: View, indent: String) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // The entry name is the id's bare name without package or type, and a view without an id
        // prints an empty id.
        val id = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
        val text = if (view is TextView) "\"" + view.text + "\"" else ""
        if (id.isNotEmpty() || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} $id $text")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
        }
    }
}
