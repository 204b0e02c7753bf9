/*
 * Supplies a PhoneValidator from the module alone. get() and the static provideRouter both call
 * providePhoneValidator with no arguments and return its result through e_2.e, so each get() asks
 * the module again.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import nd0.c_2;
import nd0.e_2;

import validation.PhoneValidator;

public final class RouterFactory implements c_2<PhoneValidator> {
  public final RalnoRioDetailsModule module;

  public RouterFactory(RalnoRioDetailsModule module) {
    this.module = module;
  }

  @Override
  public PhoneValidator get() {
    return provideRouter(module);
  }

  public static RouterFactory create(RalnoRioDetailsModule module) {
    return new RouterFactory(module);
  }

  public static PhoneValidator provideRouter(RalnoRioDetailsModule instance) {
    return e_2.e(instance.providePhoneValidator());
  }
}
