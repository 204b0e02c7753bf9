package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import minigame.AssetDownloader;
import minigame.MinigameAssetLoader;
import nd0.e_2;

public abstract class ModuleAssetLoaderFactory implements Factory<MinigameAssetLoader> {
  /**
   * Static only: builds the MinigameAssetLoader via providesAssetPresenter from an
   * AssetDownloader.
   */
  public static MinigameAssetLoader provideAssetLoader(LormeRiaModule module, AssetDownloader downloader) {
    return e_2.e(module.providesAssetPresenter(downloader));
  }
}
