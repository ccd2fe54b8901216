/*
 * Bridges calls from the Cocos JavaScript layer to native Android code through the static
 * @JvmStatic methods of the companion object. Most entry points parse a JSON string with fastjson
 * and post their work to a main-thread Handler. They then act through Plugin.getActivity() and
 * answer by calling callJsFunction, callSucess or callError with a fixed callback name. The
 * handler and clickGuard live in the companion, so every instance shares them; initPlugin replaces
 * both, and getHandler and the two video-ad entry points create them on demand if they are still
 * null. Many replies build their JSON payload from the object returned by v.b_3.a(), adding keys
 * with e() before serializing c().
 */
package org.cocos2dx.javascript.bridge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.widget.TextView

import androidx.collection.ArrayMap

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.base.c.f_2
import com.android.base.c.j
import com.android.base.c.l
import com.android.base.c.n
import com.android.base.c.t
import com.android.base.c.u
import com.android.base.e.a.c_2
import com.android.base.f.e_2
import com.google.gson.reflect.TypeToken
import com.hxy.snbct.R
import com.hxy.snbct.a.a.d_2
import com.hxy.snbct.a.b.a
import com.hxy.snbct.a.c.a.p
import com.hxy.snbct.a.c.a.v
import com.hxy.snbct.a.c.a.x
import com.hxy.snbct.a.c.a.z
import com.hxy.snbct.a.d.a.a.b
import com.hxy.snbct.a.e.i_2
import com.hxy.snbct.bus.net.model.VmDownInfo
import com.hxy.snbct.bus.net.remote.model.VmCheckCity
import com.hxy.snbct.bus.page.BrowserManorActvity
import com.hxy.snbct.sys.utils.g_2

import java.io.File
import java.net.URLEncoder

import kotlin.jvm.JvmStatic

import org.cocos2dx.javascript.cash.CashResultActivity
import org.cocos2dx.lib.Cocos2dxHelper

/**
 * 给js用的方法
 */
class JSFunction : Plugin() {

    /**
     * Replaces the shared handler and clickGuard each time a plugin is initialised, so a later
     * initialisation discards the objects an earlier one created.
     */
    override fun initPlugin(activity: PluginActivity) {
        super.initPlugin(activity)
        clickGuard = g_2()
        handler = Handler(Looper.getMainLooper())
    }

    companion object {

        /**
         * Shared main-looper Handler; it is nullable so getHandler can create it when initPlugin
         * has not run yet.
         */
        private var handler: Handler? = null

        /**
         * Creates the handler on first use; every block posted through it runs on the main thread,
         * whatever thread the script call arrived on.
         */
        private fun getHandler(): Handler {
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            return handler as Handler
        }

        /**
         * Set by initPlugin, or created on demand by showFullScreenAds and showVideoAD; both of
         * those pass their play call through its b method.
         */
        private var clickGuard: g_2? = null

        const val TAG = "【JSFunction】=="

        /**
         * 公用方法
         */
        private fun manageFunction(function: String?, parameter: JSONObject?) {
            // Dispatches on the function name sent by businessMethod; names not matched below are
            // ignored, and a null parameter makes the cases fall back to defaults or pass nulls
            // on.
            if (function != null) {
                when (function) {
                    "vibrate" -> {
                        // Missing keys give 0, and only a positive duration reaches vibrate, so
                        // {"duration":0.5,"amplitude":128} vibrates while an absent duration does
                        // nothing.
                        val duration = parameter?.getFloatValue("duration") ?: 0f
                        val amplitude = parameter?.getIntValue("amplitude") ?: 0
                        if (duration > 0f) {
                            Cocos2dxHelper.vibrate(duration, amplitude)
                        }
                    }
                // 弹toast
                    "showToast" -> parameter?.getString("toast")?.also { t.a(it) }
                    // 带颜色文字 title,content,color
                    "showToastObject" -> {
                        // Same styled-text path that playVideo uses for its toastObject.
                        showToast(parameter)
                    }
                // 提现 上报 取现
                    "withdrawReport" -> {
                        d_2.a_4.g("withdrawal", 2)
                    }
                    "homeBack" -> {
                        // Launches the home screen as a new task; nothing happens if no activity
                        // is attached.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addCategory(Intent.CATEGORY_HOME)
                        Plugin.getActivity()?.startActivity(intent)
                    }
                    "onHomePage" -> {
                        com.coohua.adsdkgroup.j.b.d()
                    }
                    "openDrama" -> {
                        Plugin.getActivity()?.goPage("ne://open_drama")
                    }
                    "cosFailData" -> {
                        // Both values are null when parameter or the keys are absent.
                        com.coohua.adsdkgroup.a.d(parameter?.getString("ex"), parameter?.getString("eMsg"))
                    }
                }
            }
        }

        /**
         * Reports the end of a full-screen video, whether completed or skipped, by sending the
         * caller map with result set to full_screen_close.
         */
        private fun fullscreenclose() {
            val caller = v.b_3.a()!!
            caller.e("result", "full_screen_close")
            val info = JSON.toJSONString(caller.c())
            callJsFunction("fullScreenAdsCallBack", info)
        }

        /**
         * Parses posName, builds the video through i.b with completion and skip callbacks,
         * registers the failure and no-ad handlers, and only then calls k(""); any parse or build
         * exception is answered with callError on fullScreenAdsCallBack.
         */
        private fun playFullVideo(json: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            n.a(TAG, "全屏激励视频广告=$json")
            try {
                val jsonObject = JSON.parseObject(json)
                val posName = jsonObject.getString("posName")

                val fullVideo = com.hxy.snbct.a.a.h.b.i.b(
                    Plugin.getActivity()!!,
                    posName, 0, object : com.hxy.snbct.a.a.i.a() {
                        override fun videoComplete(i: Int) {
                            fullscreenclose()
                        }

                        override fun videoSkipped() {
                            super.videoSkipped()
                            fullscreenclose()
                        }
                    }, com.hxy.snbct.a.a.k.b.a.b()
                )

                // Failure and no-ad both end in the same error callback, so the script cannot tell
                // them apart by callback name.
                fullVideo.i {
                    n.a("播放失败=$it")
                    callError("fullScreenAdsCallBack")
                }
                fullVideo.n {//没有广告
                    callError("fullScreenAdsCallBack")
                }
                fullVideo.k("")
            } catch (jsonException: Exception) {
                jsonException.printStackTrace()
                callError("fullScreenAdsCallBack")
            }
        }

        /**
         * Unlike playFullVideo, every key of the request is copied into map, so all request fields
         * go along with num to k.a.a.a when the video completes.
         */
        private fun playVideo(json: String) {
            n.a(TAG, "激励视频广告=$json")
            if (Plugin.getActivity() == null) {
                return
            }
            try {
                val jsonObject = JSON.parseObject(json)
                val map = ArrayMap<String, Any?>()
                jsonObject.keys.forEach {
                    map[it] = jsonObject[it]
                }

                val posName = jsonObject.getString("posName")
                val toast = jsonObject.getString("toast")
                // Shows the optional toastObject right away, before the video is built; a missing
                // object makes showToast return at once.
                showToast(jsonObject.getJSONObject("toastObject"))

                val videoAd = com.hxy.snbct.a.a.h.f_2.i.b(
                    Plugin.getActivity()!!,
                    posName, 0, object : com.hxy.snbct.a.a.i.a() {
                        override fun videoComplete(i: Int) {
                            // Adds the value handed to videoComplete under num, e.g. {posName:"x"}
                            // becomes {posName:"x", num:i}; the callback of k.a.a.a then decides
                            // the outcome, a non-null result sending callVideoSuccess with i and
                            // null sending callError.
                            map["num"] = i
                            com.hxy.snbct.a.a.k.a.a.a(
                                map
                            ) {
                                it?.also {
                                    callVideoSuccess("showVideoAdCallback", i)
                                } ?: callError("showVideoAdCallback")
                            }
                        }

                        override fun videoSkipped() {
                            super.videoSkipped()
                            callSkipVideo()
                        }
                    }, com.hxy.snbct.a.a.k.b.a.f()
                )

                videoAd.i {
                    n.a("播放失败=$it")
                    // t.d is called only when x().y() returns false; the error callback is sent in
                    // both cases.
                    if (!com.coohua.adsdkgroup.a.x().y()) {
                        t.d(com.hxy.snbct.a.b.c_2.b_3.t())
                    }
                    callError("showVideoAdCallback")
                }
                videoAd.n {//没有广告
                    callError("showVideoAdCallback")
                }
                // When e_2.c(toast) is false an empty string is passed instead of toast.
                videoAd.k(if (!e_2.c(toast)) "" else toast)
            } catch (jsonException: Exception) {
                jsonException.printStackTrace()
                callError("showVideoAdCallback")
            }
        }

        @SuppressLint("MissingInflatedId")
        private fun showToast(parameter: JSONObject?) {
            // A null parameter shows nothing; every failure below, including a color string that
            // Color.parseColor rejects, is caught and only logged.
            parameter ?: return
            n.a(TAG, "展示吐司=${parameter.toJSONString()}")
            try {
                val content = parameter.getString("content")
                var color = parameter.getString("color")
                // Default body text color when none is given.
                if (color == null) {
                    color = "#ffffff"
                }
                val title = parameter.getString("title")
                val styles = parameter.getJSONArray("styles")
                // Nothing is shown without content, and the view is inflated inside styles?.apply,
                // so the layout is only shown when a styles array is also present.
                if (content != null) {
                    val build = com.android.base.c.i_2.d(content)
                    styles?.apply {
                        // Each style entry passes its parsed color and its start/end range to
                        // build.a; entries missing any of the three fields are skipped, e.g.
                        // {start:0,end:4} without color adds nothing.
                        for (index in 0 until size) {
                            val jsonObject = getJSONObject(index)
                            val start = jsonObject.getInteger("start")
                            val end = jsonObject.getInteger("end")
                            val scolor = jsonObject.getString("color")
                            if (start != null && end != null && scolor != null)
                                build.a(Color.parseColor(scolor), start, end)
                        }
                        val itemView =
                            LayoutInflater.from(Plugin.getActivity()).inflate(R.layout.toast_styled, null)
                        val tvTitle = itemView.findViewById<TextView>(R.id.toast_title)
                        val tvContent = itemView.findViewById<TextView>(R.id.toast_content)
                        // The title view is only touched, through u.p, when e_2.c(title) is true;
                        // otherwise it keeps its state from the layout.
                        if (e_2.c(title)) {
                            u.p(tvTitle)
                            tvTitle.text = title
                        }
                        // The body color comes from color, defaulting to #ffffff, while the
                        // per-range colors come from build.
                        tvContent.setTextColor(Color.parseColor(color))
                        tvContent.text = build.c()
                        t.b(itemView)
                    }
                }
            } catch (exception: Throwable) {
                n.a(TAG, "异常了==" + exception.localizedMessage)
            }
        }

        /**
         * Passes the data field's bytes to c_2.a with the constant key string and returns the
         * result to RsaCallback as URL-safe Base64 without line breaks, using - and _ in place of
         * + and /.
         */
        @JvmStatic
        fun Rsa(jsonString: String) {
            n.a(TAG, "Rsa")
            getHandler().post {
                // 公钥
                var enString = ""
                try {
                    val jsonObject = JSON.parseObject(jsonString)
                    // A missing data field ends the posted block before the callback, so the
                    // script gets no reply at all.
                    val data = jsonObject.getString("data") ?: return@post
                    val encode = data.toByteArray()
                    // 加密
                    enString = Base64.encodeToString(
                        c_2.a(
                            encode,
                            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK1kNCsvE47ky0YMTaHjyFEt1rcqmffEU+rnJg3QGjxL8jqauAY6oYJ/W97UELLiybvpd/MgDKf34repHDJ6MVcCAwEAAQ=="
                        ),
                        Base64.URL_SAFE or Base64.NO_WRAP
                    )
                } catch (jsonException: Exception) {
                    // A parse or encoding failure leaves enString empty, so RsaCallback then
                    // receives an empty string.
                    jsonException.printStackTrace()
                }
                callJsFunction("RsaCallback", enString)
            }
        }

        /**
         * Hands the raw JSON to the activity unchanged on the main thread; no parsing happens
         * here.
         */
        @JvmStatic
        fun addEventCalendar(jsonString: String) {
            n.a(TAG, "addEventCalendar=$jsonString")
            getHandler().post {
                Plugin.getActivity()?.addEventCalendar(jsonString)
            }
        }

        /**
         * Expects {"function":"name","parameter":{...}} and hands both to manageFunction; an empty
         * function name or malformed JSON produces no callback.
         */
        @JvmStatic
        fun businessMethod(jsonString: String) {
            n.a(TAG, "businessMethod=$jsonString")
            getHandler().post {
                try {
                    JSON.parseObject(jsonString).apply {
                        val function = this.getString("function")
                        val parameter = this.getJSONObject("parameter")
                        if (!TextUtils.isEmpty(function))
                            manageFunction(function, parameter)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 回调cocos的方法
         * @param city 城市名
         */
        @JvmStatic
        fun callBackInfo(city: String = "") {
            // Runs on the calling thread, not through the handler; it adds blackBox set to default
            // and cityName to the caller map and sends the serialized c() to cocosInitCallback.
            val caller = v.b_3.a()!!.also {
                if ("app" == "clip") {
                    it.i()
                } else {
                    it.j()
                }
            }
            caller.e("blackBox", "default")
            caller.e("cityName", city)
            val info = JSON.toJSONString(caller.c())
            n.a("发送数据==$info")
            callJsFunction("cocosInitCallback", info)
        }

        /**
         * Opens the system Settings screen; if no activity is attached the intent is dropped.
         */
        @JvmStatic
        fun callPhoneNetSetting() {
            getHandler().post { Plugin.getActivity()?.startActivity(Intent(Settings.ACTION_SETTINGS)) }
        }

        /**
         * 判断包名是否安装
         */
        @JvmStatic
        fun checkAppInstalled(jsonString: String) {
            // pkgNames is read as a string holding a JSON array, e.g. ["a.b","c.d"]; each name is
            // added to the caller map as "1" or "0" from com.android.base.c.e_2.f, giving {…,
            // "a.b":"1", "c.d":"0"} for checkAppInstalledCallback.
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "判断包名是否安装=$jsonString")
                try {
                    val packageNames = JSON.parseObject(jsonString).getString("pkgNames")

                    // When e_2.c(packageNames) is false the script gets callError instead of an
                    // empty result.
                    if (e_2.c(packageNames)) {
                        val listPkgNames = l.a().fromJson<ArrayList<String>>(
                            packageNames,
                            object : TypeToken<ArrayList<String>>() {}.type
                        )
                        val caller = v.b_3.a()!!
                        listPkgNames.forEach {
                            caller.e(it, if (com.android.base.c.e_2.f(it)) "1" else "0")
                        }
                        val info = JSON.toJSONString(caller.c())
                        callJsFunction("checkAppInstalledCallback", info)
                    } else {
                        callError("checkAppInstalledCallback")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("checkAppInstalledCallback")
                }
            }
        }

        /**
         * 剪辑视频
         */
        @JvmStatic
        fun clipVideo() {
            // Routes to the native clip-video page through goPage.
            getHandler().post {
                n.a(TAG, "clipVideo=")
                Plugin.getActivity()?.goPage("ne://clip_video")
            }
        }

        /**
         * 复制到剪切板
         */
        @JvmStatic
        fun copyText(content: String) {
            // Empty or missing content returns without any callback; otherwise f_2.b receives the
            // text and copyTextCallBack reports success.
            getHandler().post {
                n.a(TAG, "复制=$content")
                try {
                    val jsonContent = JSON.parseObject(content).getString("content") ?: ""
                    if (TextUtils.isEmpty(jsonContent)) return@post
                    f_2.b(jsonContent)
                    callSucess("copyTextCallBack")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("copyTextCallBack")
                }
            }
        }

        /**
         * 下载应用
         */
        @JvmStatic
        fun downloadStream(jsonString: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "下载应用=$jsonString")
                try {
                    val jsonObject = JSON.parseObject(jsonString)
                    val data = jsonObject.getString("data") ?: ""
                    val taskId = jsonObject.getString("taskId") ?: ""
                    // data holds a serialized VmDownInfo; if l.c returns null the !! throws and
                    // the outer catch sends callError.
                    val vmDownInfo = l.c(data, VmDownInfo::class.java)!!
                    vmDownInfo.g(taskId)
                    // Success is reported only through the callback given to h; onSuccess below
                    // calls f() and does not call callSucess itself.
                    vmDownInfo.h {
                        callSucess("downloadStreamCallback")
                    }
                    // This call has its own empty catch, so a failure here cannot stop the
                    // download below.
                    try {
                        com.hxy.snbct.a.d.a.b.c_2.b_3.a().e("INNER_DRAINAGE", vmDownInfo.d())
                            .subscribe(b())
                    } catch (e: Exception) {
                    }
                    // The download starts only when j.d(vmDownInfo.d()) is false, with
                    // vmDownInfo.b() as its source.
                    if (!j.d(vmDownInfo.d())) {
                        com.android.base.helper.download.b.g().c(vmDownInfo.b(),
                            object : com.android.base.helper.download.e_2.b {

                                // Stays null until onReady, so progress updates arriving earlier
                                // are skipped by the safe call.
                                var downloadView: com.hxy.snbct.views.view.b? = null

                                override fun onFailure(failureMessage: String?) {
                                    callError("downloadStreamCallback")
                                }

                                override fun onLoading(currentProgress: Long, totalProgress: Long) {
                                    // A zero total would make the Long division throw, so such
                                    // updates are ignored.
                                    if (totalProgress == 0L) return

                                    // Multiplying before dividing keeps the percentage: 512 of
                                    // 2048 gives 51200 / 2048 = 25, whereas 512 / 2048 * 100 would
                                    // truncate to 0.
                                    val progress = (currentProgress * 100 / totalProgress).toInt()
                                    downloadView?.b(progress)
                                }

                                override fun onReady(totalProgress: Long) {
                                    // Builds downloadView from vmDownInfo.c() and e() and calls
                                    // g() on it before any progress is shown.
                                    downloadView = com.hxy.snbct.views.view.b(Plugin.getActivity()!!).apply {
                                        d(vmDownInfo.c())
                                        c(vmDownInfo.e())
                                        g()
                                    }
                                }

                                override fun onSuccess(file: File?) {
                                    // Calls a() on the view, then f() on the download info.
                                    downloadView?.a()
                                    vmDownInfo.f()
                                }
                            })
                    }

                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("downloadStreamCallback")
                }
            }
        }

        /**
         * 获取初始化信息（设备信息、城市）并回调cocos
         */
        @JvmStatic
        fun getCommentInfo() {
            // Chooses the city sent with the init info: if b() is false the city is empty, if
            // e_2.a on the stored value is true it is requested from the network, otherwise the
            // stored a.b.s() value is reused.
            getHandler().post {
                try {
                    if (com.hxy.snbct.a.c.c.b.b_3.a().a().b()) {
                        if (e_2.a(a.b.s())) {
                            // 需要重新获取数据
                            com.hxy.snbct.a.d.a.b.c_2.b_3.a().d()
                                .subscribe(object : com.hxy.snbct.a.d.a.a.e_2<VmCheckCity>(null) {
                                    override fun onSuccess(result: VmCheckCity) {
                                        // The city is URL-encoded as UTF-8 before a.b.E stores it
                                        // and it is sent, e.g. "New York" becomes "New+York".
                                        val city = URLEncoder.encode(result.a(), "utf-8")
                                        a.b.E(city)
                                        callBackInfo(city)
                                    }

                                    override fun onFailure(failure: com.android.base.net.g.a?) {
                                        // A failed lookup still sends the init info, with an empty
                                        // city.
                                        callBackInfo("")
                                    }
                                })
                        } else {
                            // 不需要
                            callBackInfo(a.b.s())
                        }
                    } else {
                        callBackInfo("")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // On any exception the script still receives cocosInitCallback, but with only
                    // the serialized caller map and no blackBox or cityName keys.
                    val cache = if ("app" == "clip") {
                        JSON.toJSONString(v.b_3.a()?.apply { i() }?.c())
                    } else {
                        JSON.toJSONString(v.b_3.a()?.apply { j() }?.c())
                    }
                    n.a("try cache发送数据==$cache")
                    callJsFunction("cocosInitCallback", cache)
                }
                // Runs after the try/catch whichever branch was taken.
                Plugin.getActivity()?.hideBackground()
            }
        }

        /**
         * 同盾获取
         */
        @JvmStatic
        fun getTDBlackBox() {
            // Replies to tdBlackBoxCallback with the caller map plus result set to default.
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "同盾获取=")
                val caller = v.b_3.a()!!
                caller.e("result", "default")
                val info = JSON.toJSONString(caller.c())
                callJsFunction("tdBlackBoxCallback", info)
            }
        }

        /** 隐藏静态图 */
        @JvmStatic
        fun hideAdImage() {
            // The early check skips posting when no activity exists; the safe call inside covers
            // an activity lost before the block runs.
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "静态图隐藏=")
                Plugin.getActivity()?.hideAdImage()
            }
        }

        /** 隐藏底部的广告 */
        @JvmStatic
        fun hideBanner() {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "banner隐藏=")
                Plugin.getActivity()?.hideBanner()
            }
        }

        /**
         * 微信登录
         */
        @JvmStatic
        fun loginWeChat() {
            // Opens the native login page and reports success on openWebViewCallback, the same
            // callback name that openWebView uses.
            getHandler().post {
                n.a(TAG, "微信登录=")
                try {
                    Plugin.getActivity()?.goPage("ne://login_page")
                    callSucess("openWebViewCallback")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("openWebViewCallback")
                }
            }
        }

        @JvmStatic
        fun logoutApp() {
            // Skips posting when the activity is missing or destroyed, and looks the activity up
            // again inside the block because it may have changed before the block runs.
            val activity = Plugin.getActivity()
            if (activity != null && !activity.isDestroyed) {
                getHandler().post {
                    Plugin.getActivity()?.logout()
                }
            }
        }

        /**
         * 判断当前网络是否可用
         */
        @JvmStatic
        fun networkInfo() {
            n.a(TAG, "networkInfo=")
            getHandler().post {
                // Starts at 1, so any exception while reading the connectivity state still reports
                // the network as available; the value is sent as the string "1" or "0".
                var networkStatus = 1//1表示有网络;0表示没有
                try {
                    val connectivityManager =
                        Plugin.getActivity()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo == null || !networkInfo.isAvailable) {
                        networkStatus = 0
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                callJsFunction("networkCallback", "" + networkStatus)
            }
        }

        /**
         * 收益页
         */
        @JvmStatic
        fun openCashList(jsonString: String) {
            // Hands the raw JSON string to CashResultActivity.start without parsing it.
            if (Plugin.getActivity() == null) return
            getHandler().post {
                n.a(TAG, "openCashList=$jsonString")
                CashResultActivity.start(Plugin.getActivity()!!, jsonString)
            }
        }

        /**
         * 打开原生页面 params:{"url":"ne://login_page"}
         */
        @JvmStatic
        fun openNativeView(jsonString: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "打开原生页面=$jsonString")
                try {
                    val url = JSON.parseObject(jsonString).getString("url") ?: ""
                    if (TextUtils.isEmpty(url)) return@post
                    Plugin.getActivity()?.goPage(url)
                    when (url) {
                        "ne://agreement" -> {
                            BrowserManorActvity.d(Plugin.getActivity()!!, x.a.a())
                            com.hxy.snbct.a.c.a.a0.b.a_4.a("我的", "用户协议")
                        }

                        "ne://privacy" -> {
                            BrowserManorActvity.d(Plugin.getActivity()!!, x.a.e())
                            com.hxy.snbct.a.c.a.a0.b.a_4.a("我的", "隐私政策")
                        }

                        "ne://joinQQGroup" -> {
                            com.hxy.snbct.sys.utils.i_2.a.a(
                                Plugin.getActivity()!!,
                                com.hxy.snbct.a.b.c_2.b_3.v()!!
                            )
                            com.hxy.snbct.a.c.a.a0.b.a_4.a("我的", "加QQ群")
                        }

                        "ne://go_kefu" -> {
                            Plugin.getActivity()?.goKefu()
                        }
                        "ne://tab_task", "ne://profile" -> {


                        }
                        "ne://invite_friend" -> {
                            i_2.a.s(Plugin.getActivity()!!) {
                                callSucess("inviteFriendCallback")
                            }
                        }
                    }
                    callSucess("openNativeViewCallback")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("openNativeViewCallback")
                }
            }
        }

        /**
         * 打开webview
         */
        @JvmStatic
        fun openWebView(jsonString: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "打开h5页面=$jsonString")
                try {
                    val jsonObject = JSON.parseObject(jsonString)
                    val url = jsonObject.getString("url") ?: ""
                    if (TextUtils.isEmpty(url)) return@post
                    // getIntValue yields 0 for a missing key, so the flag passed on is true unless
                    // hideNavBar is exactly 1.
                    val hideNavBar = jsonObject.getIntValue("hideNavBar")
                    BrowserManorActvity.e(Plugin.getActivity()!!, url, hideNavBar != 1)
                    callSucess("openWebViewCallback")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("openWebViewCallback")
                }
            }
        }

        @JvmStatic
        fun reLoginDialog() {
            val activity = Plugin.getActivity()
            // Same destroyed-activity check as logoutApp before reLogin is posted.
            if (activity != null && !activity.isDestroyed) {
                n.a(TAG, "reLoginDialog")
                getHandler().post {
                    Plugin.getActivity()?.reLogin()
                }
            }
        }

        @JvmStatic
        fun removeEventCalendar() {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                try {
                    // Both calendar permissions must already be held; otherwise the block returns
                    // without changing anything or showing a message.
                    val permission = com.android.base.d.b(Plugin.getActivity()!!)
                    val authWrite = permission.f(Manifest.permission.WRITE_CALENDAR)
                    val authRead = permission.f(Manifest.permission.READ_CALENDAR)
                    if (!(authWrite && authRead)) return@post
                    // Each of the ids 10057 and 10058 is removed through d only when c reports it;
                    // the message goes to t.a whether or not either was found.
                    p.a_4.let {
                        if (it.c(10057)) {
                            it.d(10057)
                        }
                        if (it.c(10058)) {
                            it.d(10058)
                        }
                        t.a("签到提醒已关闭")
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun sensorHit(jsonString: String) {
            getHandler().post {
                n.a(TAG, "埋点=$jsonString")
                try {
                    val jsonObject = JSON.parseObject(jsonString)
                    val event = jsonObject.getString("event")
                    val paramJson = jsonObject.getJSONObject("paramJson")
                    // An empty event drops the hit; paramJson may be missing, in which case every
                    // field passed on is null.
                    if (TextUtils.isEmpty(event)) return@post
                    // WebPageView events go to e with page_name and element_uri; any other event
                    // goes to b with element_page, element_name and element_uri.
                    if ("WebPageView" == event) {
                        val pageName = paramJson?.getString("page_name")
                        val pageUri = paramJson?.getString("element_uri")
                        com.hxy.snbct.a.c.a.a0.b.a_4.e(pageName, pageUri)
                    } else {
                        val elementUri = paramJson?.getString("element_uri")
                        val elementPage = paramJson?.getString("element_page")
                        val elementName = paramJson?.getString("element_name")
                        com.hxy.snbct.a.c.a.a0.b.a_4.b(elementPage, elementName, elementUri)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun setNoNewUser() {
            getHandler().post {
                n.a(TAG, "设置不是新用户")
                val userStore = com.hxy.snbct.a.b.e_2.b
                // Acts only when x() returns true, calling D(false) and then afterUserGuide on the
                // activity.
                if (userStore.x()) {
                    userStore.D(false)
                    Plugin.getActivity()?.afterUserGuide()
                }
            }
        }

        /**
         * 微信分享
         */
        @JvmStatic
        fun shareWeChat(jsonString: String) {
            getHandler().post {
                n.a(TAG, "分享=$jsonString")
                try {
                    val url = JSON.parseObject(jsonString).getString("url") ?: ""
                    if (TextUtils.isEmpty(url)) return@post
                    if (url == "ne://wx-share") {
                        z.d.e().i(Plugin.getActivity(), "wechat")
                    } else {
                        z.d.e().i(Plugin.getActivity(), "moment")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("shareWeChartCallback")
                }
            }
        }

        @JvmStatic
        fun showAdImage(jsonString: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "静态图=$jsonString")
                try {
                    val jsonObject = JSON.parseObject(jsonString)
                    // Missing bounds default to 0 through getIntValue; posName may be null and is
                    // passed on as is.
                    val left = jsonObject.getIntValue("left")
                    val top = jsonObject.getIntValue("top")
                    val right = jsonObject.getIntValue("right")
                    val bottom = jsonObject.getIntValue("bottom")
                    val posName = jsonObject.getString("posName")
                    Plugin.getActivity()?.showAdImage(left, top, right, bottom, posName)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        //显示底部的广告 params:{"posName":""}
        @JvmStatic
        fun showBanner(jsonString: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "banner广告=$jsonString")
                try {
                    // Parse errors are only logged; this method never calls back to the script.
                    val posName = JSON.parseObject(jsonString).getString("posName")
                    Plugin.getActivity()?.showBanner(posName)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun showFullScreenAds(json: String) {
            n.a(TAG, "showFullScreenAds")
            getHandler().post {
                // Recreates clickGuard if it is still null; playFullVideo runs only from the
                // onClick passed to its b method.
                if (clickGuard == null) clickGuard = g_2()
                clickGuard!!.b(object : g_2.a {
                    override fun onClick() {
                        playFullVideo(json)
                    }
                })
            }
        }

        @JvmStatic
        fun showScreenAds(json: String) {
            if (Plugin.getActivity() == null) {
                return
            }
            getHandler().post {
                n.a(TAG, "插屏广告=$json")
                try {
                    val jsonObject = JSON.parseObject(json)
                    val posName = jsonObject.getString("posName")
                    // An empty or missing posName is replaced by "none"; the width argument is
                    // u.o(u.h()) minus 60, and the last argument is 400.
                    val screenAd = com.hxy.snbct.a.a.h.d_2.l.a(
                        Plugin.getActivity()!!,
                        if (TextUtils.isEmpty(posName)) "none" else posName,
                        0,
                        com.hxy.snbct.a.a.k.b.a.c(),
                        u.o(u.h()) - 60,
                        400
                    )
                    // All three listeners are attached before n() is called: p reports success, o
                    // reports a close with result screen_close, and m reports an error, all on
                    // screenAdsCallBack.
                    screenAd.p {
                        callSucess("screenAdsCallBack")
                    }
                    screenAd.o {
                        val caller = v.b_3.a()!!
                        caller.e("result", "screen_close")
                        val info = JSON.toJSONString(caller.c())
                        callJsFunction("screenAdsCallBack", info)
                    }
                    screenAd.m {
                        callError("screenAdsCallBack")
                    }
                    screenAd.n()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callError("screenAdsCallBack")
                }
            }
        }

        @JvmStatic
        fun showVideoAD(data: String) {
            n.a("showVideoAD")
            getHandler().post {
                // Same clickGuard path as showFullScreenAds, but it leads to playVideo and its
                // showVideoAdCallback replies.
                if (clickGuard == null) clickGuard = g_2()
                clickGuard!!.b(object : g_2.a {
                    override fun onClick() {
                        playVideo(data)
                    }
                })
            }
        }

        @JvmStatic
        fun tDBlackBox() {
            if (Plugin.getActivity() == null) {
                return
            }
            // Identical to getTDBlackBox, including the activity check and the default result.
            getHandler().post {
                n.a(TAG, "同盾获取=")
                val caller = v.b_3.a()!!
                caller.e("result", "default")
                val info = JSON.toJSONString(caller.c())
                callJsFunction("tdBlackBoxCallback", info)
            }
        }

    }
}
