package com.cydaza.rider.presentation.meetingpoint.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.threading.SchedulersProvider;
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition;

import nd0.e_2;

public final class MeetingPointViewModelFactory {
  public static ViewModel provideViewModel(MeetingPointModule instance,
      MeetingPointApiDefinition meetingPointApi, AnalyticsTrackerBase analyticsService,
      SchedulersProvider threadScheduler) {
    return e_2.e(instance.provideViewModel(meetingPointApi, analyticsService, threadScheduler));
  }
}
