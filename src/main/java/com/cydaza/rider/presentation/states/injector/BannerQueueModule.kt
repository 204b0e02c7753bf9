/*
 * Binds BannerQueue to a new BannerQueueImpl, and because the provider is unscoped every injection
 * point gets its own queue.
 */
package com.cydaza.rider.presentation.states.injector

import app.ui.banner.BannerQueue
import app.ui.banner.BannerQueueImpl
import dagger.Module
import dagger.Provides

@Module
class BannerQueueModule {

    @Provides
    fun provideBannerQueue(): BannerQueue = BannerQueueImpl()
}
