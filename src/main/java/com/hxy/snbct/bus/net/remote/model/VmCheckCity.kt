/*
 * Holds the city parsed from the server's city reply; a returns it, or null when the reply had
 * none.
 */
package com.hxy.snbct.bus.net.remote.model

class VmCheckCity {

    private val city: String? = null

    fun a() = city
}
