package com.hxy.snbct.a.a.i

/**
 * 广告回调
 */
abstract class a {

    /** The video played to its end, with [i] rewards. */
    abstract fun videoComplete(i: Int)

    /**
     * Optional; by default a skipped video does nothing.
     */
    open fun videoSkipped() {}
}
