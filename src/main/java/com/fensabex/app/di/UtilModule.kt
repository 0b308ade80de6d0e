/*
 * Hands out a new CountdownTimerFactory, built with no arguments, each time one is injected.
 */
package com.fensabex.app.di

import com.fensabex.app.util.CountdownTimerFactory
import dagger.Module
import dagger.Provides

@Module
class UtilModule {

    @Provides
    fun provideUtil(): CountdownTimerFactory {
        return CountdownTimerFactory()
    }
}
