package com.hxy.snbct.a.a.k.b

/**
 * 广告类型
 */
object a {

    /** 全屏视频 */
    fun b() = 1

    /** 激励视频 */
    fun f() = 2

    /** 插屏 */
    fun c() = 3

    /** banner */
    fun d() = 4

    /** 静态图 */
    fun e() = 5
}
