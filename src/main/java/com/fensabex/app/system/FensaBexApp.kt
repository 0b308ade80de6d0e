package com.fensabex.app.system

import android.app.Application
import android.content.Context
import com.fensabex.app.service.Logger

/**
 * The Application: holds the instance and the app-wide objects the code reaches statically.
 */
class FensaBexApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: FensaBexApp
            private set

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        val logger = Logger()
    }
}
