/*
 * Creates the support chat ViewModel by handing five inputs to
 * SupportChatViewModelModule.provideViewModel: the session writer, the session supplier, the
 * analytics tracker, the presenter and the schedulers. DaggerSupportChatActivityComponent builds
 * one of these in initialize and puts it in the ViewModel map under SupportChatViewModel.class.
 * Each get() on that entry resolves all five providers and asks the module again. Nothing is
 * cached here, and presenterProvider.get() is called on every call as well.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import chatscreen.SupportChatPresenter;

import app.support.chat.SupportChatSessionSupplier;

import app.support.chat.SupportChatSessionWriter;

import app.threading.SchedulersProvider;

public final class SupportChatViewModelProvider implements dagger.internal.Factory<ViewModel> {
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final dagger.internal.Provider<SupportChatSessionWriter> handlerProvider;
    public final SupportChatViewModelModule module;
    public final dagger.internal.Provider<SupportChatPresenter> presenterProvider;
    public final dagger.internal.Provider<SupportChatSessionSupplier> sessionProvider;
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    /**
     * Parameters map in order to handlerProvider, sessionProvider, analyticsTrackerProvider,
     * presenterProvider and schedulersProvider. All five types differ, so a misordered call fails
     * to compile.
     */
    public SupportChatViewModelProvider(SupportChatViewModelModule supportChatViewVMModule, dagger.internal.Provider<SupportChatSessionWriter> lazyProvider, dagger.internal.Provider<SupportChatSessionSupplier> lazyProvider2, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider3, dagger.internal.Provider<SupportChatPresenter> lazyProvider4, dagger.internal.Provider<SchedulersProvider> lazyProvider5) {
        this.module = supportChatViewVMModule;
        this.handlerProvider = lazyProvider;
        this.sessionProvider = lazyProvider2;
        this.analyticsTrackerProvider = lazyProvider3;
        this.presenterProvider = lazyProvider4;
        this.schedulersProvider = lazyProvider5;
    }

    public static SupportChatViewModelProvider create(SupportChatViewModelModule supportChatViewVMModule, dagger.internal.Provider<SupportChatSessionWriter> lazyProvider, dagger.internal.Provider<SupportChatSessionSupplier> lazyProvider2, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider3, dagger.internal.Provider<SupportChatPresenter> lazyProvider4, dagger.internal.Provider<SchedulersProvider> lazyProvider5) {
        return new SupportChatViewModelProvider(supportChatViewVMModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    /**
     * Static path for callers that already hold the five values. checkNotNullFromProvides throws
     * NullPointerException instead of returning a null from the module.
     */
    public static ViewModel provideViewModel(SupportChatViewModelModule supportChatViewVMModule, SupportChatSessionWriter supportChatSessionWriter, SupportChatSessionSupplier supportChatSessionSupplier, AnalyticsTrackerBase analyticsTrackerBase, SupportChatPresenter supportChatPresenter, SchedulersProvider schedulersProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatViewVMModule.provideViewModel(supportChatSessionWriter, supportChatSessionSupplier, analyticsTrackerBase, supportChatPresenter, schedulersProvider));
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        // Providers are resolved left to right, and an exception from any one stops the later ones
        // from being consulted.
        return provideViewModel(this.module, this.handlerProvider.get(), this.sessionProvider.get(), this.analyticsTrackerProvider.get(), this.presenterProvider.get(), this.schedulersProvider.get());
    }
}
