/*
 * Static bridge that the component calls to get the meeting point API from MeetingPointModule,
 * throwing if the module returns null. It has no instance and no get(), so nothing here is cached.
 */
package com.cydaza.rider.presentation.meetingpoint.injector;

import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition;

import environment.Environment2;
import network.client.CydazaApiClientBuilder;

import dagger.internal.Preconditions;

public final class MeetingPointApiFactory {
  public static MeetingPointApiDefinition provideMeetingPointApi(MeetingPointModule instance,
      Environment2 environment, CydazaApiClientBuilder apiClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingPointApi(environment, apiClientBuilder));
  }
}
