/*
 * Provides the hosts screens' presenters, each as a BasePresenter. A host detail presenter is
 * built from a host writer, a view-state source and the admin navigator. A list presenter is built
 * from three host use cases and the navigator. BelriBexModule is included for the remaining
 * bindings.
 */
package com.cydaza.rider.presentation.admin.belribex.injector

import adminhosts.AdminNavigator
import dagger.Module
import dagger.Provides
import hosts.detail.HostDetailPresenter
import app.hosts.HostWriterContract
import app.hosts.HostsFetcherContract
import app.hosts.HostsUseCase
import app.hosts.HostsWithFallbackSource
import app.belribex.BelriBexModule
import app.belribex.BelriBexPresenter
import presentation.base2.BasePresenter
import app.viewstate.ViewStateSource

@Module(includes = [BelriBexModule::class])
class HostsPresenterModule {

    /**
     * Constructor arguments are reordered: the view-state source comes second and the navigator
     * last.
     */
    @Provides
    fun provideSaveHostPresenter(
        saveHostUseCase: HostWriterContract,
        navigator: AdminNavigator,
        viewStateLoader: ViewStateSource
    ): BasePresenter<*> = HostDetailPresenter(saveHostUseCase, viewStateLoader, navigator)

    /**
     * All four dependencies are passed positionally in parameter order. The types, not the names,
     * decide which binding fills each one.
     */
    @Provides
    fun provideHostsListPresenter(
        getAllHosts: HostsUseCase,
        setHostAsSelectedUseCase: HostsFetcherContract,
        deleteHostUseCase: HostsWithFallbackSource,
        navigator: AdminNavigator
    ): BasePresenter<*> = BelriBexPresenter(getAllHosts, setHostAsSelectedUseCase, deleteHostUseCase, navigator)
}
