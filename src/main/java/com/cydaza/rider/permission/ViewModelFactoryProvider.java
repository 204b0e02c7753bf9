/*
 * Static helper that turns a map from ViewModel class to provider into a ViewModelFactory through
 * PermissionModule, throwing a NullPointerException if the module returns null.
 */
package com.cydaza.rider.permission;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public abstract class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
    public static ViewModelFactory provideFactory(PermissionModule permissionModule, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return Preconditions.checkNotNullFromProvides(permissionModule.provideViewModelFactory(map));
    }
}
