/*
 * Builds the SupportChatPresenter from an AnalyticsTrackerBase and the SupportChatActivity via
 * SupportChatViewModelModule.providePresenter. DaggerSupportChatActivityComponent creates it with
 * the component's analytics adapter and a fixed activity instance, and its output feeds
 * SupportChatViewModelProvider. get() resolves both providers on each call, so no presenter is
 * cached here.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import analytics3.AnalyticsTrackerBase;

import chatscreen.SupportChatPresenter;

import com.cydaza.rider.presentation.supportchat.SupportChatActivity;

public final class SupportChatPresenterFactory implements dagger.internal.Factory<SupportChatPresenter> {
    public final dagger.internal.Provider<SupportChatActivity> activityProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final SupportChatViewModelModule module;

    /**
     * lazyProvider is the analytics source and lazyProvider2 the activity source, matching the
     * argument order of providePresenter.
     */
    public SupportChatPresenterFactory(SupportChatViewModelModule supportChatViewVMModule, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider, dagger.internal.Provider<SupportChatActivity> lazyProvider2) {
        this.module = supportChatViewVMModule;
        this.analyticsTrackerProvider = lazyProvider;
        this.activityProvider = lazyProvider2;
    }

    public static SupportChatPresenterFactory create(SupportChatViewModelModule supportChatViewVMModule, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider, dagger.internal.Provider<SupportChatActivity> lazyProvider2) {
        return new SupportChatPresenterFactory(supportChatViewVMModule, lazyProvider, lazyProvider2);
    }

    /**
     * checkNotNullFromProvides converts a null presenter from the module into a
     * NullPointerException.
     */
    public static SupportChatPresenter provideSupportChatPresenter(SupportChatViewModelModule supportChatViewVMModule, AnalyticsTrackerBase analyticsTrackerBase, SupportChatActivity supportChatActivity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatViewVMModule.providePresenter(analyticsTrackerBase, supportChatActivity));
    }

    @Override // javax.inject.Provider
    public SupportChatPresenter get() {
        return provideSupportChatPresenter(this.module, this.analyticsTrackerProvider.get(), this.activityProvider.get());
    }
}
