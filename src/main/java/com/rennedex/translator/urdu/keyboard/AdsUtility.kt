/*
 * Sets the activity as the context of the app-wide interstitial and then loads it, in the order
 * that object needs.
 */
package com.rennedex.translator.urdu.keyboard

import android.app.Activity
import com.rennedex.translator.urdu.keyboard.Interstitial_Ad.Interstitial_Ads

object AdsUtility {
    // Hands on to the shared interstitial so it is loaded in one place.
    fun InterstitialAdmob(activity: Activity) {
        Interstitial_Ads.getInstance().SetContext(activity)
        Interstitial_Ads.getInstance().loadAdmobInterstitialAds()
    }
}
