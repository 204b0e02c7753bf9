/*
 * Yields the PhoneValidator from SafetyConfigModule.providePhoneValidator, passed through e_2.e;
 * the module is the only input, and get() calls the module again each time because nothing is
 * stored.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import nd0.c_2;
import nd0.e_2;
import phone.PhoneValidator;

public final class SafetyConfigFactory implements c_2<PhoneValidator> {
  public final SafetyConfigModule module;

  public SafetyConfigFactory(SafetyConfigModule module) {
    this.module = module;
  }

  public static SafetyConfigFactory create(SafetyConfigModule module) {
    return new SafetyConfigFactory(module);
  }

  public static PhoneValidator provideSafetyConfig(SafetyConfigModule instance) {
    return e_2.e(instance.providePhoneValidator());
  }

  @Override
  public PhoneValidator get() {
    return provideSafetyConfig(module);
  }
}
