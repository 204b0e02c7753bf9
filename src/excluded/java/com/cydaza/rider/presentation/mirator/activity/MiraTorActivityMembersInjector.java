/*
 * Sets MiraTorActivity's presenters map and service field. The instance method pulls both values
 * from its two providers and writes them in that order. The static setters let a caller that
 * already holds the values, such as the component's injectMembers, write them directly without
 * constructing this class.
 */
package com.cydaza.rider.presentation.mirator.activity;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import presentation.base.StatefulScreen;

import presentation.base2.BasePresenter;

@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class MiraTorActivityMembersInjector implements MembersInjector<MiraTorActivity> {
  private final Provider<Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>> presentersProvider;

  private final Provider<MiraTorPresenter> serviceProvider;

  public MiraTorActivityMembersInjector(
      Provider<Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>> presentersProvider,
      Provider<MiraTorPresenter> serviceProvider) {
    this.presentersProvider = presentersProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(MiraTorActivity instance) {
    // The presenter map is written before the service, the same order the component uses.
    injectProviders(instance, presentersProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectProviders(MiraTorActivity instance,
      Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenters) {
    // The map reference is stored as given; its entries are still providers, so presenters are
    // created later, on lookup.
    instance.presenters = presenters;
  }

  public static void injectService(MiraTorActivity instance,
      MiraTorPresenter service) {
    instance.service = service;
  }
}
