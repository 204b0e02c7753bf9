/*
 * Contributes the help-section menu item by passing a SupportUrlBuilder and a
 * SupportSectionInformationSource to MenuItemsModule.provideHelpSectionMenuItem.
 * SupportSectionInformationSource is the type BookingFactory builds, and BookingFactory also takes
 * a SupportUrlBuilder. So the SupportUrlBuilder type is both a direct argument here and an input
 * of that source. checkNotNullFromProvides rejects a null item.
 */
package app.di.menu;

import app.menu.items.MenuItemProvider;

import app.support.route.SupportSectionInformationSource;

import app.support.route.SupportUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;



public final class RouteQuoteFactory implements Factory<MenuItemProvider> {
  public final MenuItemsModule module;

  public final Provider<SupportUrlBuilder> supportUrlBuilderProvider;

  public final Provider<SupportSectionInformationSource> supportSectionInformationSourceProvider;

  public RouteQuoteFactory(MenuItemsModule module,
      Provider<SupportUrlBuilder> supportUrlBuilderProvider,
      Provider<SupportSectionInformationSource> supportSectionInformationSourceProvider) {
    this.module = module;
    this.supportUrlBuilderProvider = supportUrlBuilderProvider;
    this.supportSectionInformationSourceProvider = supportSectionInformationSourceProvider;
  }

  public static RouteQuoteFactory create(MenuItemsModule module,
      Provider<SupportUrlBuilder> supportUrlBuilderProvider,
      Provider<SupportSectionInformationSource> supportSectionInformationSourceProvider) {
    return new RouteQuoteFactory(module, supportUrlBuilderProvider, supportSectionInformationSourceProvider);
  }

  public static MenuItemProvider newInstance(MenuItemsModule module,
      SupportUrlBuilder supportUrlBuilder, SupportSectionInformationSource supportSectionInformationSource) {
    return Preconditions.checkNotNullFromProvides(module.provideHelpSectionMenuItem(supportUrlBuilder, supportSectionInformationSource));
  }

  @Override
  public MenuItemProvider get() {
    // Arguments are evaluated left to right, so the URL builder is resolved before the information
    // source.
    return newInstance(module, supportUrlBuilderProvider.get(), supportSectionInformationSourceProvider.get());
  }
}
