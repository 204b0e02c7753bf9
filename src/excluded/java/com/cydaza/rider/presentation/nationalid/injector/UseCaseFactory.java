/*
 * Turns an IdPromptNavigator into the IdPromptPresenter the activity receives, through
 * NationalIdModule.provideFactory.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import app.idnumber.IdPromptNavigator;
import app.idnumber.IdPromptPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UseCaseFactory implements Factory<IdPromptPresenter> {
  @Override
  public IdPromptPresenter get() {
    return provideFactory(instance, interactorProvider.get());
  }

  /**
   * The constructor is private, so outside code can reach only this static method. The component
   * calls it with a navigator it has just built, and a null module result throws
   * NullPointerException.
   */
  public static IdPromptPresenter provideFactory(NationalIdModule instance,
      IdPromptNavigator interactorProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFactory(interactorProvider));
  }

  private final NationalIdModule instance;

  private final Provider<IdPromptNavigator> interactorProvider;

  private UseCaseFactory(NationalIdModule instance,
      Provider<IdPromptNavigator> interactorProvider) {
    this.instance = instance;
    this.interactorProvider = interactorProvider;
  }
}
