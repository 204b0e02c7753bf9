/*
 * Supplies a new, unscoped WebPresenter with no dependencies on each request.
 */
package com.cydaza.rider.web.injector

import com.cydaza.rider.web.WebPresenter
import dagger.Module
import dagger.Provides

@Module
class WebModule {

    @Provides
    fun provideWebPresenter(): WebPresenter {
        return WebPresenter()
    }
}
