/*
 * Middle step of the change-driver chain. It reads a ChangeDriverApiDefinition, the type
 * ChangeDriverApiProvider returns, and asks ChangeDriverModule for the ChangeDriverApi built on
 * it. The result goes through Preconditions.checkNotNullFromProvides, so a null from the module
 * throws NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import changedriver.ChangeDriverApi;
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChangeDriverRepositoryProvider implements Factory<ChangeDriverApi> {
  public final ChangeDriverModule module;

  public final Provider<ChangeDriverApiDefinition> definitionProvider;

  public ChangeDriverRepositoryProvider(ChangeDriverModule module,
      Provider<ChangeDriverApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  public static ChangeDriverRepositoryProvider create(ChangeDriverModule module,
      Provider<ChangeDriverApiDefinition> definitionProvider) {
    return new ChangeDriverRepositoryProvider(module, definitionProvider);
  }

  public static ChangeDriverApi provideInstance(ChangeDriverModule module,
      ChangeDriverApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeDriverApi(definition));
  }

  @Override
  public ChangeDriverApi get() {
    // definitionProvider is read on every call and nothing is cached here, so if it hands out new
    // definitions, each get builds on a different one.
    return provideInstance(module, definitionProvider.get());
  }
}
