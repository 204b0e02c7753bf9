/*
 * Builds a JourneyAction by handing a DriverResource and a SchedulersProvider to
 * ChangeDriverModule.provideChangeDriverUseCase, then passing the result through e_2.e. get()
 * pulls both inputs from the two stored f fields on every call and forwards them to the static
 * provideDevice. Callers that already hold the values can call provideDevice directly.
 */
package com.cydaza.rider.presentation.states.injector;

import driver.DriverResource;
import journey3.JourneyAction;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.threading.SchedulersProvider;

public final class ModuleDeviceFactory implements c_2<JourneyAction> {
  public final ChangeDriverModule module;

  public final f<DriverResource> contextProvider;

  /**
   * Despite its name, supplies the SchedulersProvider, which is passed second.
   */
  public final f<SchedulersProvider> settingsProvider;

  public ModuleDeviceFactory(ChangeDriverModule module,
      f<DriverResource> contextProvider,
      f<SchedulersProvider> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ModuleDeviceFactory create(ChangeDriverModule module,
      f<DriverResource> contextProvider, f<SchedulersProvider> settingsProvider) {
    return new ModuleDeviceFactory(module, contextProvider, settingsProvider);
  }

  public static JourneyAction provideDevice(ChangeDriverModule module, DriverResource context,
      SchedulersProvider settings) {
    // Argument order follows provideChangeDriverUseCase: the DriverResource first, then the
    // schedulers.
    return e_2.e(module.provideChangeDriverUseCase(context, settings));
  }

  @Override
  public JourneyAction get() {
    return provideDevice(module, contextProvider.get(), settingsProvider.get());
  }
}
