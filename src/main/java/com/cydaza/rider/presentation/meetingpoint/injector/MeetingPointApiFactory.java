package com.cydaza.rider.presentation.meetingpoint.injector;

import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition;

import environment.Environment2;
import network.client.CydazaApiClientBuilder;

import nd0.e_2;

public final class MeetingPointApiFactory {
  public static MeetingPointApiDefinition provideMeetingPointApi(MeetingPointModule instance,
      Environment2 environment, CydazaApiClientBuilder apiClientBuilder) {
    return e_2.e(instance.provideMeetingPointApi(environment, apiClientBuilder));
  }
}
