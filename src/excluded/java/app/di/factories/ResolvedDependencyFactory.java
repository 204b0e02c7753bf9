/*
 * Supplies GetFirstOpenPropertyUseCase by handing an AppConfigurationResource to
 * DependencyRegistry and passing the result through injection.Factories.checkNotNull. All inputs
 * arrive as arguments, so nothing is stored.
 */
package app.di.factories;

import storage.AppConfigurationResource;
import firstopen.GetFirstOpenPropertyUseCase;

public final class ResolvedDependencyFactory implements injection.Factory<GetFirstOpenPropertyUseCase> {
    public static GetFirstOpenPropertyUseCase provideFirstOpenPropertyUseCase(DependencyRegistry dependencyRegistry, AppConfigurationResource appConfigurationResource) {
        return injection.Factories.checkNotNull(dependencyRegistry.provideFirstOpenPropertyUseCase(appConfigurationResource));
    }
}
