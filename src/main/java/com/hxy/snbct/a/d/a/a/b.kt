package com.hxy.snbct.a.d.a.a

/**
 * The observer of reports that nobody waits for.
 */
class b : e_2<Any?>(null) {

    /**
     * Results and failures are both dropped, and no disposable group is kept.
     */
    override fun onSuccess(result: Any?) {}

    override fun onFailure(failure: com.android.base.net.g.a?) {}
}
