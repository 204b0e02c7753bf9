/*
 * Hands the class-to-provider map to the module's provideViewModelFactory and throws a
 * NullPointerException if the module returns null instead of a factory.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import viewmodel.ViewModelFactory;

public final class RalroLorViewModelFactoryFactory {
  public static ViewModelFactory provideViewModelFactory(RalroLorModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(creators));
  }
}
