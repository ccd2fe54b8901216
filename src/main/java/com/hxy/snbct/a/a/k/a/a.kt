package com.hxy.snbct.a.a.k.a

import com.hxy.snbct.a.d.a.a.e_2
import com.hxy.snbct.a.d.a.b.c_2

/**
 * 视频奖励
 */
object a {

    /** Claims the reward of [params]; [cb] gets the server's answer, or null on failure. */
    fun a(params: Map<String, Any?>, cb: (String?) -> Unit) {
        // cb runs on an io thread, since nothing here switches threads; any failure gives null.
        c_2.b_3.a().f(params).subscribe(object : e_2<String>(null) {
            override fun onSuccess(result: String) = cb(result)

            override fun onFailure(failure: com.android.base.net.g.a?) = cb(null)
        })
    }
}
