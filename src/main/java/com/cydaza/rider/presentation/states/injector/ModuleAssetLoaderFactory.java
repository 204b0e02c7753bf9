/*
 * Supplies a MinigameAssetLoader from an AssetDownloader via
 * LormeRiaModule.providesAssetPresenter; a null result from the module raises a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import minigame.AssetDownloader;
import minigame.MinigameAssetLoader;

public abstract class ModuleAssetLoaderFactory implements Factory<MinigameAssetLoader> {
  public static MinigameAssetLoader provideAssetLoader(LormeRiaModule module, AssetDownloader downloader) {
    return Preconditions.checkNotNullFromProvides(module.providesAssetPresenter(downloader));
  }
}
