/*
 * A settings screen with a toolbar, a banner ad and tabs bound to a pager, plus a confirmation
 * dialog on back. onCreate makes the toolbar the action bar, loads the banner, attaches
 * ViewPagerAdapter to the pager and then links the tabs to it. A back press opens a dialog that
 * carries a second ad, where Yes closes the screen, No stays, and Rate Us opens the store listing.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button

import com.rennedex.translator.urdu.keyboard.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class SettingAc : AppCompatActivity() {

    internal lateinit var adSetting: AdView
    internal lateinit var adRequest: AdRequest
    internal var b1 : Button? = null
    internal var b2 : Button? = null
    internal var b3 : Button? = null
    internal var b4 : Button? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var toolbar: Toolbar? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.viewpager)

        // Setting ToolBar as ActionBar
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar becomes the action bar here, and that is what supportActionBar returns on
        // the next line.
        setSupportActionBar(toolbar)

        // Setting Up back arrow to toolbar
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Kept in a field so the exit dialog can reuse it for its own ad.
        adRequest = AdRequest.Builder().build()
        adSetting = findViewById<View>(R.id.adSetting) as AdView
        adSetting.loadAd(AdRequest.Builder().build())

        // Initializing the ViewPager Object
        viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        setupViewPager(viewPager!!)

        // Initializing the TabLayout
        tabLayout = findViewById<View>(R.id.tabs) as TabLayout
        // Runs after the pager has its adapter, since the tab titles come from getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
    }



    /**
     * Back never closes the screen directly and always goes through the exit dialog.
     */
    override fun onBackPressed() {

        exit()
    }


    internal fun exit() {
        val alertDialogBuilder = AlertDialog.Builder(this@SettingAc)
        val inflater = layoutInflater
        alertDialogBuilder.setTitle("Are you Sure you want to Exit?")

        // Inflated with no parent because the dialog, not this activity, hosts the view.
        val adv = inflater.inflate(R.layout.backpress_adview, null)
        val madview = adv.findViewById<AdView>(R.id.adview_main_back)
        madview.loadAd(adRequest)

        alertDialogBuilder.setView(adv)
        alertDialogBuilder.setPositiveButton("Yes") { dialog, which ->
            finish()
        }
        // No only dismisses the dialog. Rate Us opens the store page built from this app's package
        // name.
        alertDialogBuilder.setNegativeButton("No") { dialog, which -> }.setNeutralButton("Rate Us")
        { dialog, which ->  //code for RATE US Clicked
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +packageName))
            startActivity(intent)
        }

        alertDialogBuilder.create()
        alertDialogBuilder.show()

    }


    /**
     * Custom ViewPager Adapter holding the Fragments and their titles
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        // Fragment List
        private val mFragmentList = ArrayList<Fragment>()

        // Fragment with Title List
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * position must be below getCount, and both lists use the same indexes.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        // Adding the Fragment to the List
        fun addFragment(fragment: Fragment, title: String) {
            // Adds to both lists together so a fragment and its title share the same index.
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        // Adding Title to TabLayout Items
        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }


}
