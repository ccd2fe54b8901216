/*
 * Robolectric tests that call the JS bridge with the names the game uses. They check the messages
 * sent back to JS callbacks, the toasts, the reward claims reaching the test server, and the ad
 * containers. Each ad outcome is set up front on the SDK's next field.
 */
package org.cocos2dx.javascript

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.hxy.snbct.R
import org.cocos2dx.javascript.Engine.await
import org.cocos2dx.javascript.Engine.call
import org.cocos2dx.javascript.Engine.idle
import org.cocos2dx.javascript.Engine.sent
import org.cocos2dx.javascript.Engine.server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import com.coohua.adsdkgroup.a as AdSdk

class AdsTest : BridgeTest() {

    /** Plays [method]'s ad with the stand-in's [next] outcome, past the click guard, and gives what [callback] got. */
    private fun play(method: String, next: String?, callback: String): String {
        // With null, the tests below expect a completed video, or an interstitial that is shown
        // and then closed.
        AdSdk.next = next
        SystemClock.sleep(1000)
        call(method, """{"posName":"ad"}""")
        // Only the latest message to that callback is returned, since earlier plays in the same
        // test add to the list.
        return sent(callback).last()
    }

    @Test
    fun rewardedVideoClaimsTheRewardOnceWithinASecond() {
        val video = """{"posName":"video-1","toast":"看视频领金币","toastObject":{"content":"再看","styles":[{"start":0,"end":1,"color":"#ff0000"}]}}"""
        // Two calls inside one second, so the click guard lets only the first claim through.
        call("showVideoAD", video)
        call("showVideoAD", video)
        // num arrives as a string because the bridge stores every value as text.
        assertEquals("""{"result":"success","num":"1"}""", await("showVideoAdCallback"))
        assertEquals("看视频领金币" to 2, ShadowToast.getTextOfLatestToast() to ShadowToast.shownToastCount())
        // Idles with a stop condition that is never true, giving the reward request time to reach
        // the server.
        idle(300) { false }
        // single fails if the reward was claimed twice or not at all.
        val reward = server.rewards.single { it["posName"] == "video-1" }
        assertEquals(listOf("看视频领金币", 1), listOf(reward["toast"], reward["num"]))
        assertEquals(1, sent("showVideoAdCallback").size)
    }

    @Test
    fun rewardedVideoSkippedFailedOrMissing() {
        assertEquals("""{"result":"skip"}""", play("showVideoAD", "skip", "showVideoAdCallback"))
        // play passes no toast text, so no toast is expected when no ad is available.
        assertEquals("""{"result":"error"}""", play("showVideoAD", "none", "showVideoAdCallback"))
        assertEquals(0, ShadowToast.shownToastCount())
        // A failed play gives the same error result, but also shows the fail toast from the string
        // resources.
        assertEquals("""{"result":"error"}""", play("showVideoAD", "fail", "showVideoAdCallback"))
        assertEquals(activity.getString(R.string.video_fail_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fullScreenVideoClosesWhenDoneOrSkipped() {
        // Completion and skip both close the full-screen ad with the same result.
        assertEquals("""{"result":"full_screen_close"}""", play("showFullScreenAds", null, "fullScreenAdsCallBack"))
        assertEquals("""{"result":"full_screen_close"}""", play("showFullScreenAds", "skip", "fullScreenAdsCallBack"))
        assertEquals("""{"result":"error"}""", play("showFullScreenAds", "fail", "fullScreenAdsCallBack"))
    }

    @Test
    fun interstitialIsShownThenClosed() {
        play("showScreenAds", null, "screenAdsCallBack")
        // An interstitial sends two messages: success when it is shown, then screen_close.
        assertEquals(listOf("""{"result":"success"}""", """{"result":"screen_close"}"""), sent("screenAdsCallBack"))
        assertEquals("""{"result":"error"}""", play("showScreenAds", "none", "screenAdsCallBack"))
    }

    @Test
    fun bannerAndAdImageShowAndHide() {
        call("showBanner", """{"posName":"bottom"}""")
        // The ad view placed in the container carries its position name as contentDescription.
        assertEquals("bottom", activity.bannerContainer.getChildAt(0).contentDescription)
        call("showAdImage", """{"left":10,"top":20,"right":110,"bottom":70,"posName":"image"}""")
        val params = activity.adImageContainer.layoutParams as FrameLayout.LayoutParams
        // 100 by 50 is right minus left and bottom minus top of the requested rectangle.
        assertEquals(listOf(10, 20, 100, 50), listOf(params.leftMargin, params.topMargin, params.width, params.height))
        assertEquals("image", activity.adImageContainer.getChildAt(0).contentDescription)
        call("hideBanner")
        call("hideAdImage")
        for (container in listOf(activity.bannerContainer, activity.adImageContainer)) {
            // Hiding both containers removes their views and sets them to GONE.
            assertEquals(View.GONE to 0, container.visibility to container.childCount)
        }
    }

    @Test
    fun homePageAndFailuresReachTheAdSdk() {
        // Reads the count first, so the check holds whatever earlier tests did.
        val visits = com.coohua.adsdkgroup.j.b.homePages
        call("businessMethod", """{"function":"onHomePage"}""")
        call("businessMethod", """{"function":"cosFailData","parameter":{"ex":"TypeError","eMsg":"x is undefined"}}""")
        assertEquals(visits + 1, com.coohua.adsdkgroup.j.b.homePages)
        // The error type and message reach the SDK joined by one space.
        assertEquals("TypeError x is undefined", AdSdk.failures.last())
    }
}
