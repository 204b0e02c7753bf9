/*
 * get() resolves the Clock from routeCalculator and then the ResourceProvider from clock, in that
 * order, and calls the static provideInstance. That method returns the result of
 * provideNoisyOptimusTimer after it passes through e_2.e.
 */
package app.journey.di;

import clock.Clock;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import timer.GetNoisyOptimusTimerUse;

import resources.ResourceProvider;

/**
 * Builds GetNoisyOptimusTimerUse through NordaVanModule from a Clock and a
 * ResourceProvider.
 */
public final class ModuleRouterFactory implements c_2<GetNoisyOptimusTimerUse> {
  public final NordaVanModule module;

  public final f<Clock> routeCalculator;

  /**
   * Yields the ResourceProvider, not a Clock; it is the second argument to
   * provideNoisyOptimusTimer.
   */
  public final f<ResourceProvider> clock;

  public ModuleRouterFactory(NordaVanModule module,
      f<Clock> routeCalculator, f<ResourceProvider> clock) {
    this.module = module;
    this.routeCalculator = routeCalculator;
    this.clock = clock;
  }

  public static ModuleRouterFactory create(NordaVanModule module,
      f<Clock> routeCalculator, f<ResourceProvider> clock) {
    return new ModuleRouterFactory(module, routeCalculator, clock);
  }

  public static GetNoisyOptimusTimerUse provideInstance(NordaVanModule module,
                                                        Clock routeCalculator, ResourceProvider clock) {
    return e_2.e(module.provideNoisyOptimusTimer(routeCalculator, clock));
  }

  @Override
  public GetNoisyOptimusTimerUse get() {
    // No instance is kept, so every call asks the module again.
    return provideInstance(module, routeCalculator.get(), clock.get());
  }
}
