package com.cydaza.rider.presentation.ralrolor.injector;

import androidx.lifecycle.ViewModel;
import java.util.Map;
import javax.inject.Provider;
import nd0.e_2;
import viewmodel.ViewModelFactory;

public final class RalroLorViewModelFactoryFactory {
  public static ViewModelFactory provideViewModelFactory(RalroLorModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return e_2.e(instance.provideViewModelFactory(creators));
  }
}
