/*
 * Turns a MiraTorNavigator and a CurrentUserUseCase into the activity's MiraTorPresenter through
 * the module's providePresenter; the component calls the static method directly from
 * provideService.
 */
package com.cydaza.rider.presentation.mirator.activity;

import app.user.CurrentUserUseCase;
import nd0.c_2;
import nd0.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class ServiceFactory implements c_2<MiraTorPresenter> {
  public static MiraTorPresenter provideService(MiraTorModule instance,
      MiraTorNavigator view, CurrentUserUseCase networkClient) {
    return Preconditions.e(instance.providePresenter(view, networkClient));
  }

}
