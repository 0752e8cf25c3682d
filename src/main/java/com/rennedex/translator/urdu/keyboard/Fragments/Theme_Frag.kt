/*
 * Lets the user pick a keyboard background from a one-column list of drawables and saves the
 * choice. onCreate reads the stored "theme" index from default shared preferences, builds the
 * adapter from imgid and that index, and attaches a touch listener to the list. A tap writes the
 * tapped position as "theme", clears "customTheme", and shows a short confirmation snackbar. Long
 * presses are ignored, and the screen is locked to portrait.
 */
package com.rennedex.translator.urdu.keyboard.Fragments

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.rennedex.translator.urdu.keyboard.Adapter.ItemtouchListner
import com.rennedex.translator.urdu.keyboard.Adapter.Theme_Recycler_Adapter
import com.rennedex.translator.urdu.keyboard.AdsUtility
import com.rennedex.translator.urdu.keyboard.R

class Theme_Frag : AppCompatActivity() {

    internal lateinit var list: RecyclerView
    internal lateinit var et: EditText
    internal lateinit var adapter: Theme_Recycler_Adapter
    /**
     * Index last saved under "theme", or 0 when nothing is stored. It is read once in onCreate and
     * is not refreshed when a tap saves a new value.
     */
    internal var savedPosition: Int = 0
    internal lateinit var snackbar:Snackbar

    private var mSharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    /**
     * Backgrounds in list order. The saved value is a position in this list, not a resource id, so
     * inserting or reordering entries changes which image an already saved index points to. For
     * example, index 8 is bb1 here.
     */
    internal var imgid = intArrayOf(

            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bb1,
            R.drawable.bb2,
            R.drawable.bb3,
            R.drawable.bb4,
            R.drawable.bb5,
            R.drawable.bb6,
            R.drawable.bb7,
            R.drawable.bb8,
            R.drawable.bb9,
            R.drawable.bb10,
            R.drawable.bb11,
            R.drawable.bb12,
            R.drawable.bb13,
            R.drawable.bb14,
            R.drawable.bb15,
            R.drawable.bb16,
            R.drawable.bb17,
            R.drawable.bb18,
            R.drawable.bb19,
            R.drawable.bb20,
            R.drawable.bb21,
            R.drawable.bb22,
            R.drawable.bb23,
            R.drawable.bb24,
            R.drawable.bb25,
            R.drawable.bb26,
            R.drawable.bb27,
            R.drawable.bb28,
            R.drawable.bb29,
            R.drawable.bb30,
            R.drawable.bb31,
            R.drawable.bb32,
            R.drawable.bb33,
            R.drawable.bb34,
            R.drawable.bb35,
            R.drawable.bb36,
            R.drawable.bb37,
            R.drawable.bb38,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_13,
            R.drawable.bg_14,
            R.drawable.bg_15,
            R.drawable.bg_16,
            R.drawable.bg_17,
            R.drawable.bg_18,
            R.drawable.bg_19,
            R.drawable.bg_20,
            R.drawable.grad1,
            R.drawable.grad2,
            R.drawable.grad3,
            R.drawable.grad4,
            R.drawable.grad5,
            R.drawable.grad6,
            R.drawable.grad7,
            R.drawable.grad8,
            R.drawable.grad9,
            R.drawable.grad10,
            R.drawable.grad11,
            R.drawable.grad12,
            R.drawable.grad13,
            R.drawable.grad14,
            R.drawable.grad15,
            R.drawable.grad16,
            R.drawable.grad17,
            R.drawable.grad18,
            R.drawable.grad19,
            R.drawable.grad20

    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.theme_frg)
        AdsUtility.InterstitialAdmob(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Falls back to the first entry when no theme has been chosen.
        savedPosition = mSharedPreferences!!.getInt("theme", 0)

        // The adapter gets the current index when it is built, so this must run after the
        // preference read above.
        adapter = Theme_Recycler_Adapter(imgid, savedPosition)
        list = findViewById<View>(R.id.skin_list) as RecyclerView
        et = findViewById<View>(R.id.et) as EditText


        list.adapter = adapter
        // A span count of 1 lays the items out as a single vertical column.
        list.layoutManager = GridLayoutManager(this, 1)

       list.addOnItemTouchListener(
                ItemtouchListner(
                        this,
                        this.list,
                        object : ItemtouchListner.ClickListener {
                            override fun onClick(view: View, position: Int) {

                                val editor = mSharedPreferences!!.edit()
                                editor.putInt("theme", position)
                                // Choosing a built-in image also turns off the custom theme flag,
                                // and both keys are written together in one commit.
                                editor.putBoolean("customTheme", false)
                                // commit writes synchronously, so the values are stored before the
                                // snackbar appears.
                                editor.commit()


                                // Anchored to the tapped item view. The field keeps only the
                                // latest snackbar.
                                snackbar = Snackbar.make(view,"Theme is Changed", Snackbar.LENGTH_SHORT)
                                snackbar.show()

                            }

                            override fun onLongClick(view: View?, position: Int) {}
                        }
                )
        )


    }

}
