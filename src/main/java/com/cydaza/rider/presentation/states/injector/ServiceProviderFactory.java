/*
 * Offers only a static call that passes a GetRemoteSettingsUseCase to
 * LormeRiaModule.providesRemoteSettingsResource and returns the MinigameThemeProvider after a null
 * check that throws NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Preconditions;
import minigame.MinigameThemeProvider;
import settings.GetRemoteSettingsUseCase;

public final class ServiceProviderFactory {
  /**
   * Proxies {@link LormeRiaModule#providesRemoteSettingsResource(GetRemoteSettingsUseCase)}.
   */
  public static MinigameThemeProvider proxyProvide(LormeRiaModule instance,
      GetRemoteSettingsUseCase getRemoteSettingsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteSettingsResource(getRemoteSettingsUseCase));
  }
}
