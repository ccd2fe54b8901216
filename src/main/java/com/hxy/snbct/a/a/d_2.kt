/*
 * Reports a counted event to the server, sending the count as text; the observer ignores both the
 * reply and any error.
 */
package com.hxy.snbct.a.a

import com.hxy.snbct.a.d.a.b.c_2

/**
 * 事件上报
 */
class d_2 {

    companion object a_4 {
        fun g(event: String, count: Int) {
            c_2.b_3.a().e(event, count.toString()).subscribe(com.hxy.snbct.a.d.a.a.b())
        }
    }
}
