/*
 * Asks StateApiModule for a PolylineEncoder on every get and throws NullPointerException if the
 * module returns null. The instance stores only the module, set once through the constructor or
 * create.
 */
package com.cydaza.rider.presentation.states.injector;

import polyline.PolylineEncoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PolylineEncoder. provideStateEncoder takes no arguments, so the module is the only
 * dependency.
 */
public final class ConfigProvider implements Factory<PolylineEncoder> {
  public final StateApiModule module;

  public ConfigProvider(StateApiModule module) {
    this.module = module;
  }

  public static ConfigProvider create(StateApiModule module) {
    return new ConfigProvider(module);
  }

  public static PolylineEncoder provideInstance(StateApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideStateEncoder());
  }

  @Override
  public PolylineEncoder get() {
    return provideInstance(module);
  }
}
