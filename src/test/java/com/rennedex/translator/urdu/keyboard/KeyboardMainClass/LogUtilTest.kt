/*
 * Checks that LogUtil.LogMessage logs at debug level under urduKeyboard plus the given tag, so "X"
 * becomes urduKeyboardX, read back through ShadowLog.
 */
package com.rennedex.translator.urdu.keyboard.KeyboardMainClass

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogUtilTest {

    @Test
    fun logsAtDebugUnderPrefixedTag() {
        LogUtil.LogMessage("X", "m")
        val log = ShadowLog.getLogsForTag("urduKeyboardX").single()
        assertEquals(Log.DEBUG, log.type)
        assertEquals("m", log.msg)
    }
}
