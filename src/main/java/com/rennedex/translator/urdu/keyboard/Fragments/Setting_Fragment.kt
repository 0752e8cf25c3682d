/*
 * Lets the user set the keyboard click volume, the vibration length and three on/off options
 * (preview, suggestion, completion), and stores them in a private SharedPreferences file. onCreate
 * loads the stored values into fields, progress bars and icons, or, if nothing is stored yet,
 * writes the field defaults first. The plus and minus buttons step a value, play a click or
 * vibration at the new level, and save. The toggle rows flip a flag and its icon, then save.
 * saveValues writes all five keys through the single editor taken at the start of onCreate, so
 * that editor must exist before any save.
 */
package com.rennedex.translator.urdu.keyboard.Fragments

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.rennedex.translator.urdu.keyboard.R

class Setting_Fragment : AppCompatActivity() {
    internal lateinit var vb_plus:ImageView
    internal lateinit var vb_minu:ImageView
    internal lateinit var progressbar_vb:ProgressBar
    internal lateinit var progressbar_volume:ProgressBar
    private var vibrator: Vibrator? = null
    internal lateinit var v_plus:ImageView
    internal lateinit var v_minu:ImageView
    internal lateinit var editor:SharedPreferences.Editor
    /**
     * Click volume from 0 to 1 in steps of 0.1, shown on the 0–20 volume bar as vol*20, so 0.3
     * shows as 6.
     */
    internal var vol:Float = 0f
    /**
     * Vibration length in milliseconds, from 0 to 200 in steps of 20, shown on the bar as
     * duration/10, so 60 shows as 6.
     */
    internal var vibrationDuration:Int = 20

    internal lateinit var preview_layout:RelativeLayout
    internal lateinit var suggestion_layout:RelativeLayout
    internal lateinit var autoCompletion_layout:RelativeLayout
    internal lateinit var preview:ImageView
    internal lateinit var suggestion:ImageView
    internal lateinit var autoCompletion:ImageView
    /**
     * These are the start values used when nothing is stored yet, and the first saveValues call
     * writes them as the first stored state.
     */
    internal var isPreview:Boolean? = true
    internal var suggestionOn:Boolean? = true
    internal var isAutoCompletion:Boolean? = false
    internal var am :AudioManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_frg)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        editor = getSharedPreferences(MY_PREFS_NAME, AppCompatActivity.MODE_PRIVATE).edit();
        vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        am = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        progressbar_volume = findViewById<ProgressBar>(R.id.progressbar)
        progressbar_vb = findViewById<ProgressBar>(R.id.progressbar_vb)
        preview_layout = findViewById<RelativeLayout>(R.id.preview_layout)
        suggestion_layout = findViewById<RelativeLayout>(R.id.suggestion_layout)
        autoCompletion_layout = findViewById<RelativeLayout>(R.id.autoCompletion_layout)

        preview = findViewById<ImageView>(R.id.preview)
        suggestion = findViewById<ImageView>(R.id.suggestion)
        autoCompletion  = findViewById<ImageView>(R.id.autoCompletion)

        v_plus = findViewById<ImageView>(R.id.v_plus)
        v_minu = findViewById<ImageView>(R.id.v_minu)
        vb_plus = findViewById<ImageView>(R.id.vb_plus)
        vb_minu = findViewById<ImageView>(R.id.vb_minu)
        val prefs = getSharedPreferences(MY_PREFS_NAME, AppCompatActivity.MODE_PRIVATE)
        // The "sound" key marks that settings were saved before, since saveValues writes all five
        // keys together.
        if (prefs.contains("sound")) {

            vol = prefs.getFloat("sound", 0f)
            vibrationDuration = prefs.getInt("vibration", 0)
            isPreview = prefs.getBoolean("preview", false)
            suggestionOn = prefs.getBoolean("suggestion", false)
            isAutoCompletion = prefs.getBoolean("completion", false)

            if (vol == 0f) {
                progressbar_volume.progress = 0
            } else {
                progressbar_volume.progress = (vol * 20f).toInt()
            }
            if (vibrationDuration == 0) {
                progressbar_vb.progress = 0
            } else {
                progressbar_vb.progress = vibrationDuration / 10
            }
            // A max of 20 matches vol 1 (1*20) and 200 ms (200/10), so each bar is full at the top
            // step.
            progressbar_vb.max = 20
            progressbar_volume.max = 20

            if (!isPreview!!)
            {
                preview.setImageResource(R.drawable.ic_cros)
            }
            if (!suggestionOn!!)
            {
                suggestion.setImageResource(R.drawable.ic_cros)
            }
            if (!isAutoCompletion!!)
            {
                autoCompletion.setImageResource(R.drawable.ic_cros)
            }


        } else {
            // On first run the defaults are saved at once (vol 0, vibration 20, preview and
            // suggestion on, completion off), so the next launch takes the branch above.
            // Completion is the only option that defaults to off, so it is the only icon set to
            // the cross.
            saveValues()
            autoCompletion.setImageResource(R.drawable.ic_cros)
            progressbar_volume.progress = (vol * 20f).toInt()
            // With the default of 20 ms, the vibration bar starts at 2.
            progressbar_vb.progress = vibrationDuration / 10
            progressbar_vb.max = 20
            progressbar_volume.max = 20
        }
        v_plus.setOnClickListener {
            // The bar moves 2 units per click, which is 0.1 of volume at the ×20 scale. It is
            // changed even when vol is already at its limit, and ProgressBar keeps the value
            // within 0 to max.
            progressbar_volume.progress = progressbar_volume.progress + 2
            if (vol < 1) {
                // Rounded to tenths, so that the steps land exactly on 0 and 1.
                vol = Math.round((vol + 0.1) * 10) / 10f
                assert(am != null)
                // Plays a key click at the new volume so the user hears the level just chosen.
                am!!.playSoundEffect(AudioManager.FX_KEY_CLICK, vol)
                saveValues()
            }
        }
        v_minu.setOnClickListener {
            progressbar_volume.progress = progressbar_volume.progress - 2
            if (vol > 0) {
                // Math.round on the Double gives a Long, and dividing by 10f makes a Float again.
                // For example, 0.3 becomes round(2.0) = 2, which gives 0.2.
                vol = Math.round((vol - 0.1) * 10) / 10f
                am!!.playSoundEffect(AudioManager.FX_KEY_CLICK, vol)
                saveValues()
            }
        }

        vb_plus.setOnClickListener {
            progressbar_vb.progress = progressbar_vb.progress + 2
            // The length is capped at 200, so 180 goes to 200 and further clicks do nothing. The
            // phone then vibrates for the new length as feedback.
            if (vibrationDuration < 200) {
                vibrationDuration += 20
                vibrator!!.vibrate(vibrationDuration.toLong())
                saveValues()
            }
        }
        vb_minu.setOnClickListener {
            progressbar_vb.progress = progressbar_vb.progress - 2
            if (vibrationDuration > 0) {
                // Stepping down from 20 gives 0, and vibrate is then called with 0 ms.
                vibrationDuration -= 20
                vibrator!!.vibrate(vibrationDuration.toLong())
                saveValues()
            }
        }


        // Each toggle row flips its flag, shows the check or cross to match, and saves. The three
        // toggle handlers work the same way.
        preview_layout.setOnClickListener{
            if (isPreview!!)
            {

                preview.setImageResource(R.drawable.ic_cros)
                isPreview = false
            }else{
                preview.setImageResource(R.drawable.ic_checked)
                isPreview = true
            }
            saveValues()
        }
        suggestion_layout.setOnClickListener{
            if (suggestionOn!!)
            {

                suggestion.setImageResource(R.drawable.ic_cros)
                suggestionOn = false
            }else{
                suggestion.setImageResource(R.drawable.ic_checked)
                suggestionOn = true
            }
            saveValues()
        }
        
        autoCompletion_layout.setOnClickListener{
            if (isAutoCompletion!!)
            {

                autoCompletion.setImageResource(R.drawable.ic_cros)
                isAutoCompletion = false
            }else{
                autoCompletion.setImageResource(R.drawable.ic_checked)
                isAutoCompletion = true
            }
            saveValues()
        }



    }

    /**
     * All five keys are written on every change, not just the one that moved, and apply saves them
     * without blocking. The !! calls require the three Boolean fields to be non-null.
     */
    fun saveValues() {
        editor.putFloat("sound", vol)
        editor.putInt("vibration", vibrationDuration)
        editor.putBoolean("preview", isPreview!!)
        editor.putBoolean("suggestion", suggestionOn!!)
        editor.putBoolean("completion", isAutoCompletion!!)
        editor.apply()
    }

    companion object {

        /**
         * This is the preference file that onCreate reads and that saveValues writes through its
         * editor.
         */
        val MY_PREFS_NAME = "MyPrefsFile"
    }
}
