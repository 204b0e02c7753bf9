/*
 * Turns the HelpTicketCounterApiClientDefinition into a TicketCounterProvider using
 * provideHelpTicketCounterApi, sitting by type between HelpTicketCounterApiClientDefinitionFactory
 * and HelpTicketCounterRepositoryFactory.
 */
package app.di;

import app.support.TicketCounterProvider;
import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition;

public final class HelpTicketCounterServiceFactory implements dagger.internal.Factory<TicketCounterProvider> {
    public final HelpTicketCounterModule module;
    /**
     * Resolved once per get(), giving the definition type that
     * HelpTicketCounterApiClientDefinitionFactory builds.
     */
    public final dagger.internal.Provider<HelpTicketCounterApiClientDefinition> definitionProvider;

    public HelpTicketCounterServiceFactory(HelpTicketCounterModule module, dagger.internal.Provider<HelpTicketCounterApiClientDefinition> definitionProvider) {
        this.module = module;
        this.definitionProvider = definitionProvider;
    }

    /**
     * Asks the provider and the module each time; the factory holds only the module and the
     * provider.
     */
    @Override
    public TicketCounterProvider get() {
        return provideHelpTicketCounterService(this.module, this.definitionProvider.get());
    }

    public static HelpTicketCounterServiceFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<HelpTicketCounterApiClientDefinition> definitionProvider) {
        return new HelpTicketCounterServiceFactory(helpTicketCounterModule, definitionProvider);
    }

    /**
     * The module method is named provideHelpTicketCounterApi but returns TicketCounterProvider; a
     * null from it is rejected with NullPointerException.
     */
    public static TicketCounterProvider provideHelpTicketCounterService(HelpTicketCounterModule helpTicketCounterModule, HelpTicketCounterApiClientDefinition helpTicketCounterApiClientDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterApi(helpTicketCounterApiClientDefinition));
    }
}
