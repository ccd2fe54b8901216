/*
 * Sends analytics events: each public method puts named fields in a map, and report turns that map
 * into JSON and sends it with the event name, ignoring the reply.
 */
package com.hxy.snbct.a.c.a.a0

import com.android.base.c.l
import com.hxy.snbct.a.d.a.b.c_2

/**
 * 埋点
 */
class b {

    companion object a_4 {

        /** A click on [element] of [page]. */
        fun a(page: String?, element: String?) = report("AppClick", mapOf("element_page" to page, "element_name" to element))

        fun e(pageName: String?, pageUri: String?) = report("WebPageView", mapOf("page_name" to pageName, "page_uri" to pageUri))

        fun b(elementPage: String?, elementName: String?, elementUri: String?) =
            report("AppClick", mapOf("element_page" to elementPage, "element_name" to elementName, "element_uri" to elementUri))

        private fun report(event: String, data: Map<String, String?>) {
            // The map becomes a JSON string here, and c_2's e nests that string inside another
            // JSON object as "data", so the body carries it escaped, e.g.
            // "data":"{\"element_page\":\"home\"}".
            c_2.b_3.a().e(event, l.a().toJson(data)).subscribe(com.hxy.snbct.a.d.a.a.b())
        }
    }
}
