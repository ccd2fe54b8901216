package com.android.base

import android.app.Application

/**
 * Keeps the application context for the base utils.
 */
class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any util runs; reading instance earlier throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        lateinit var instance: Application
    }
}
