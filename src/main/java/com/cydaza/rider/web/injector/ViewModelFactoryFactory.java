/*
 * Exposes WebActivityModule's ViewModelFactory binding as a static call. A null from the module
 * becomes an immediate NullPointerException.
 */
package com.cydaza.rider.web.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryFactory {
    public static ViewModelFactory provideViewModelFactory(WebActivityModule module,
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(creators));
    }
}
