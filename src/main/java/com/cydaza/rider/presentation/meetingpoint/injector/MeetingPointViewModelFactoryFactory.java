/*
 * Static helper that wraps MeetingPointModule.provideViewModelFactory in a null check. The
 * creators map is passed through unchanged, and each call produces a new ViewModelFactory.
 */
package com.cydaza.rider.presentation.meetingpoint.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class MeetingPointViewModelFactoryFactory {
  public static ViewModelFactory provideViewModelFactory(MeetingPointModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(creators));
  }
}
