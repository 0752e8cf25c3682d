// Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app
// calls, and it loads and shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest {
            return AdRequest()
        }
    }
}

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null

    /**
     * Loads nothing in this stub, unlike the Mobile Ads SDK, which requests an ad.
     */
    fun loadAd(request: AdRequest) {}
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun loadAd(request: AdRequest) {}
}
