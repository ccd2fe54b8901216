package org.cocos2dx.javascript

import android.content.Intent
import org.cocos2dx.javascript.bridge.PluginActivity
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each test starts the game as the launcher does. */
@RunWith(RobolectricTestRunner::class)
abstract class BridgeTest {

    /**
     * Tests that restart assign the new activity here so that started() reads from it.
     */
    lateinit var activity: PluginActivity

    @Before
    fun start() {
        activity = Engine.start()
    }

    /** The last intent started and not yet read. */
    fun started(): Intent? = shadowOf(activity).nextStartedActivity
}
