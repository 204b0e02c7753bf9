/*
 * Wraps a map from ViewModel class to provider into a ViewModelFactory via the module's
 * provideViewModelFactory, throwing NullPointerException if the module returns null.
 * DaggerSupportChatActivityComponent calls it on each injection.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import androidx.lifecycle.ViewModel;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class SupportChatViewModelFactory {
    public static ViewModelFactory provideViewModelFactory(SupportChatViewModelModule supportChatViewVMModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatViewVMModule.provideViewModelFactory(map));
    }
}
