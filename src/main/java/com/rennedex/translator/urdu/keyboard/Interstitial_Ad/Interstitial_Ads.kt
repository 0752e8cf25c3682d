/*
 * Holds one interstitial for the whole app behind getInstance. Each load builds a new
 * InterstitialAd from the stored context, gives it the unit id from string resources and requests
 * an ad.
 */
package com.rennedex.translator.urdu.keyboard.Interstitial_Ad

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.rennedex.translator.urdu.keyboard.R

/**
 * One interstitial shared by the app: SetContext is called first, then loadAdmobInterstitialAds.
 */
class Interstitial_Ads private constructor() {

    /**
     * SetContext must run before loading, or this lateinit read throws.
     */
    private lateinit var context: Context
    private lateinit var mInterstitialAd: InterstitialAd

    fun SetContext(context: Context) {
        this.context = context
    }

    fun loadAdmobInterstitialAds() {
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.adUnitId = context.getString(R.string.interstitial)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    companion object {
        private val instance = Interstitial_Ads()

        fun getInstance(): Interstitial_Ads {
            return instance
        }
    }
}
