/*
 * Supplies the ContactInfoNavigator through ContactInfoModule.provideNavigator, from the activity,
 * a ViewStateWriter and a StateWriter. The component feeds it an InstanceFactory of the activity
 * plus PriceProvider and InvoiceProvider, which read viewStateWriter() and resultStateWriter()
 * from the UserComponent. The component's own interactor() skips this instance and calls the
 * static provideInstance() directly, using those same two parent getters.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector;

import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity;
import app.contactinfo.ContactInfoNavigator;
import viewstate.StateWriter;
import app.viewstate.ViewStateWriter;

public final class ContactInfoInteractorFactory implements dagger.internal.Factory<ContactInfoNavigator> {
    public final ContactInfoModule module;
    public final dagger.internal.Provider<ContactInfoActivity> activityProvider;
    /**
     * priceProvider yields the ViewStateWriter and invoiceProvider the StateWriter. When wiring,
     * go by the generic parameter, not the field name.
     */
    public final dagger.internal.Provider<ViewStateWriter> priceProvider;
    public final dagger.internal.Provider<StateWriter> invoiceProvider;

    public ContactInfoInteractorFactory(ContactInfoModule contactInfoModule, dagger.internal.Provider<ContactInfoActivity> fVar, dagger.internal.Provider<ViewStateWriter> fVar2, dagger.internal.Provider<StateWriter> fVar3) {
        this.module = contactInfoModule;
        this.activityProvider = fVar;
        this.priceProvider = fVar2;
        this.invoiceProvider = fVar3;
    }

    public static ContactInfoInteractorFactory create(ContactInfoModule contactInfoModule, dagger.internal.Provider<ContactInfoActivity> fVar, dagger.internal.Provider<ViewStateWriter> fVar2, dagger.internal.Provider<StateWriter> fVar3) {
        return new ContactInfoInteractorFactory(contactInfoModule, fVar, fVar2, fVar3);
    }

    public static ContactInfoNavigator provideInstance(ContactInfoModule contactInfoModule, ContactInfoActivity contactInfoActivity, ViewStateWriter viewStateWriter, StateWriter stateWriter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(contactInfoModule.provideNavigator(contactInfoActivity, viewStateWriter, stateWriter));
    }

    @Override
    public ContactInfoNavigator get() {
        // Every get() makes a separate provideNavigator call, and each presenter factory holding
        // this provider triggers one per presenter it builds.
        return provideInstance(this.module, this.activityProvider.get(), this.priceProvider.get(), this.invoiceProvider.get());
    }
}
