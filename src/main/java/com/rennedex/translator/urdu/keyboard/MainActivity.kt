/*
 * Guides the user through enabling and selecting this app's keyboard, and opens SettingAc once it
 * is the default. onCreate loads ads, asks for RECORD_AUDIO, wires the three buttons and starts a
 * Timer. The Timer polls the default input method on the UI thread until it matches this package.
 * onResume hides the enable button once the package is in the enabled list. The timer is created
 * at the end of onCreate, and onDestroy cancels it.
 */
package com.rennedex.translator.urdu.keyboard

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import com.rennedex.translator.urdu.keyboard.Interstitial_Ad.Interstitial_Ads
import com.rennedex.translator.urdu.keyboard.KeyboardMainClass.SettingAc
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import java.util.Timer
import java.util.TimerTask

class MainActivity : AppCompatActivity() {

    internal lateinit var setting: Button
    internal lateinit var timertask: TimerTask
    internal lateinit var timer: Timer
    internal lateinit var inputmethod_Selector: Button
    internal lateinit var enableKeyboard: Button
    private lateinit var mInterstitialAd: InterstitialAd
    private lateinit var adRequest: AdRequest

    override fun onDestroy() {
        // Stops the polling task so it does not start SettingAc after this activity is gone.
        timer.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Interstitial_Ads.getInstance().SetContext(this)

        Interstitial_Ads.getInstance().loadAdmobInterstitialAds()

        MobileAds.initialize(this, getString(R.string.app_id))


        // This interstitial is separate from the one loaded through Interstitial_Ads above.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = this.getString(R.string.interstitial)
        requestNewInterstitial()



        requestPermission()
        setting = findViewById(R.id.setting)
        inputmethod_Selector = findViewById(R.id.select_inputmethod)
        enableKeyboard = findViewById(R.id.select_keyboard)

        enableKeyboard.setOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        inputmethod_Selector.setOnClickListener {
            val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager.showInputMethodPicker()

        }
        setting.setOnClickListener {
            val openSetting = Intent(this@MainActivity, SettingAc::class.java)
            startActivity(openSetting)
        }

        checkMyWindowHasFocus()

    }

    fun checkMyWindowHasFocus() {


        timertask = object : TimerTask() {
            override fun run() {
                // The Timer runs on its own background thread, so the check is posted to the UI
                // thread because it changes views and starts activities.
                runOnUiThread(Runnable {
                    //check every x ms


                    isMyInputMethodEnabled()
                })
            }
        }
        timer = Timer();
        // The first check runs after 100 ms, then one runs every 500 ms until cancelled.
        timer.schedule(timertask, 100, 500)

    }

    override fun onResume() {
        super.onResume()
        check()
    }

    fun check() {
        val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Matching is done on the text of the whole list, so any entry whose text contains this
        // package name counts.
        val enabledInputMethodList = imeManager.enabledInputMethodList.toString()

        // There is no else branch, so the buttons keep their current visibility when the keyboard
        // is not enabled.
        if (enabledInputMethodList.contains(packageName)) {

            enableKeyboard.visibility = View.GONE
            inputmethod_Selector.visibility = View.VISIBLE

        }
    }

    fun isMyInputMethodEnabled() {

        val defaultInputMethodId: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        if (defaultInputMethodId.contains(packageName)) {

            inputmethod_Selector.background = resources.getDrawable(R.drawable.btn_select)
            val openSetting = Intent(this@MainActivity, SettingAc::class.java)
            startActivity(openSetting)
            finish()
            // Stops further polling so the switch to SettingAc and finish() happen only once.
            timer.cancel()
        }


    }

    companion object {
        private var REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1
    }

    private fun requestPermission() {
        // Both branches make the same request, and the rationale case only adds a Toast first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show()
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION_CODE)
        }
    }

    private fun requestNewInterstitial() {
        adRequest = AdRequest.Builder().build()
        // The built request is kept in adRequest and loaded into mInterstitialAd.
        mInterstitialAd.loadAd(adRequest)
    }

}
