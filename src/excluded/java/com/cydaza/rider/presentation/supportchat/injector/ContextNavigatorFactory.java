/*
 * Supplies a ContextNavigator that SupportChatNavigationModule builds from a Context. get() pulls
 * the Context from contextProvider on every call, so nothing is cached here and each call reaches
 * the module again.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import android.content.Context;

import navigation.ContextNavigator;

public final class ContextNavigatorFactory implements nd0.c_2<ContextNavigator> {
    public final nd0.f<Context> contextProvider;
    public final SupportChatNavigationModule module;

    public ContextNavigatorFactory(SupportChatNavigationModule navigationModule, nd0.f<Context> lazyProvider) {
        this.module = navigationModule;
        this.contextProvider = lazyProvider;
    }

    public static ContextNavigatorFactory create(SupportChatNavigationModule navigationModule, nd0.f<Context> lazyProvider) {
        return new ContextNavigatorFactory(navigationModule, lazyProvider);
    }

    /**
     * Static path for callers that already hold a Context. The module's result is passed through
     * nd0.e_2.e before it is returned.
     */
    public static ContextNavigator provideContextNavigator(SupportChatNavigationModule navigationModule, Context context) {
        return nd0.e_2.e(navigationModule.provideContextNavigator(context));
    }

    @Override // javax.inject.Provider
    public ContextNavigator get() {
        return provideContextNavigator(this.module, this.contextProvider.get());
    }
}
