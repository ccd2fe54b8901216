/*
 * Holds app download info that JSON parsing fills in, plus a task id and a completion callback
 * that are transient so serialization skips them; f runs the callback set with h, if any.
 */
package com.hxy.snbct.bus.net.model

/**
 * 下载应用信息
 */
class VmDownInfo {

    private val url: String? = null
    private val appName: String? = null
    private val packageName: String? = null
    private val description: String? = null

    @Transient
    private var taskId: String? = null

    @Transient
    private var done: (() -> Unit)? = null

    fun b() = url

    fun c() = appName

    fun d() = packageName

    fun e() = description

    fun g(taskId: String) {
        this.taskId = taskId
    }

    fun h(cb: () -> Unit) {
        done = cb
    }

    /** The download is done. */
    fun f() {
        done?.invoke()
    }
}
