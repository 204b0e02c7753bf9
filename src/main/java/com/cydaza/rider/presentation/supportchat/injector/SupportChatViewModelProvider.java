package com.cydaza.rider.presentation.supportchat.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import chatscreen.SupportChatPresenter;

import app.support.chat.SupportChatSessionSupplier;

import app.support.chat.SupportChatSessionWriter;

import app.threading.SchedulersProvider;

/**
 * Builds the support chat view model from the session writer, the session supplier, analytics, the
 * presenter and the schedulers.
 */
public final class SupportChatViewModelProvider implements nd0.c_2<ViewModel> {
    public final nd0.f<AnalyticsTrackerBase> dataProvider;
    public final nd0.f<SupportChatSessionWriter> handlerProvider;
    public final SupportChatViewModelModule module;
    public final nd0.f<SupportChatPresenter> presenterProvider;
    public final nd0.f<SupportChatSessionSupplier> sessionProvider;
    public final nd0.f<SchedulersProvider> storeProvider;

    /**
     * Order is writer, supplier, tracker, presenter, schedulers, and provideViewModel uses the
     * same order. The component passes chatDataProvider third and its scheduler provider last to
     * match.
     */
    public SupportChatViewModelProvider(SupportChatViewModelModule supportChatViewVMModule, nd0.f<SupportChatSessionWriter> lazyProvider, nd0.f<SupportChatSessionSupplier> lazyProvider2, nd0.f<AnalyticsTrackerBase> lazyProvider3, nd0.f<SupportChatPresenter> lazyProvider4, nd0.f<SchedulersProvider> lazyProvider5) {
        this.module = supportChatViewVMModule;
        this.handlerProvider = lazyProvider;
        this.sessionProvider = lazyProvider2;
        this.dataProvider = lazyProvider3;
        this.presenterProvider = lazyProvider4;
        this.storeProvider = lazyProvider5;
    }

    public static SupportChatViewModelProvider create(SupportChatViewModelModule supportChatViewVMModule, nd0.f<SupportChatSessionWriter> lazyProvider, nd0.f<SupportChatSessionSupplier> lazyProvider2, nd0.f<AnalyticsTrackerBase> lazyProvider3, nd0.f<SupportChatPresenter> lazyProvider4, nd0.f<SchedulersProvider> lazyProvider5) {
        return new SupportChatViewModelProvider(supportChatViewVMModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    public static ViewModel provideViewModel(SupportChatViewModelModule supportChatViewVMModule, SupportChatSessionWriter supportChatSessionWriter, SupportChatSessionSupplier supportChatSessionSupplier, AnalyticsTrackerBase analyticsTrackerBase, SupportChatPresenter supportChatPresenter, SchedulersProvider schedulersProvider) {
        return nd0.e_2.e(supportChatViewVMModule.provideViewModel(supportChatSessionWriter, supportChatSessionSupplier, analyticsTrackerBase, supportChatPresenter, schedulersProvider));
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        // Each call also resolves presenterProvider, so a new view model gets its own presenter
        // unless that provider reuses one.
        return provideViewModel(this.module, this.handlerProvider.get(), this.sessionProvider.get(), this.dataProvider.get(), this.presenterProvider.get(), this.storeProvider.get());
    }
}
