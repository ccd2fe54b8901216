package com.android.base.net.g

/**
 * The failure that observers get.
 */
class a(message: String?) : Exception(message)
