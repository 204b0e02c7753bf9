/*
 * Asks IxvoRixModule to build a ViewModelFactory from a class-to-provider map and throws
 * NullPointerException if the module returns null. DaggerIxvoRixActivityComponent calls it on each
 * injection.
 */
package com.cydaza.rider.presentation.ixvorix.injector;

import androidx.lifecycle.ViewModel;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class IxvoRixViewModelMapFactory {
    public static ViewModelFactory provideViewModelMap(IxvoRixModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModels));
    }
}
