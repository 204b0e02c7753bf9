/*
 * Static helper that asks NotificationPermissionModule for a ViewModelFactory over the given
 * class-to-provider map, then returns the module's result through nd0.e_2.e.
 */
package com.cydaza.rider.permission.notification;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import nd0.e_2;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProvider implements nd0.c_2<ViewModelFactory> {
    public static ViewModelFactory provideViewModelFactory(NotificationPermissionModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return e_2.e(instance.provideViewModelFactory(viewModels));
    }
}
