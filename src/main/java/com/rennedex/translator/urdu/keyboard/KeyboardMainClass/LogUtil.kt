/*
 * Writes debug logs whose tag is "urduKeyboard" followed by the class name.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

import android.util.Log

object LogUtil {
    fun LogMessage(className : String,customMessage : String) {
        Log.d("urduKeyboard$className",customMessage)
    }
}
