/*
 * Static helper that passes a map from ViewModel classes to their providers to
 * AddCommentModule.provideViewModelFactory and returns the ViewModelFactory, throwing
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.addcomment.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public abstract class AddCommentPresenterFactory implements Factory<ViewModelFactory> {
  public static ViewModelFactory providePresenter(AddCommentModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModelMap));
  }
}
