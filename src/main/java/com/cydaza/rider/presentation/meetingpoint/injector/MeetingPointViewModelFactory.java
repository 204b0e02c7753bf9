/*
 * Static helper the component uses to create MeetingPointViewModel through
 * MeetingPointModule.provideViewModel. It adds only a null check, and because nothing is stored,
 * every call returns a new view model.
 */
package com.cydaza.rider.presentation.meetingpoint.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.threading.SchedulersProvider;
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition;
import dagger.internal.Preconditions;


public final class MeetingPointViewModelFactory {
  public static ViewModel provideViewModel(MeetingPointModule instance,
      MeetingPointApiDefinition meetingPointApi, AnalyticsTrackerBase analyticsService,
      SchedulersProvider threadScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(meetingPointApi, analyticsService, threadScheduler));
  }
}
