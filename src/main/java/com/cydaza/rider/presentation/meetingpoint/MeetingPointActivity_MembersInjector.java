/*
 * Writes the ViewModelFactory directly into MeetingPointActivity's field, so that field cannot be
 * private.
 */
package com.cydaza.rider.presentation.meetingpoint;

import viewmodel.ViewModelFactory;

public final class MeetingPointActivity_MembersInjector {
  public static void injectViewModelFactory(MeetingPointActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
