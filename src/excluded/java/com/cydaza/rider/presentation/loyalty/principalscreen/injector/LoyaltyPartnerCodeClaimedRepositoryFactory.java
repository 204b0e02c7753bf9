/*
 * Supplies the serializer for claimed loyalty partner codes by asking the resource module for it
 * and passing the result through nd0.e_2.e before returning it; the SQL partner-code cache factory
 * takes this serializer type.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;

public final class LoyaltyPartnerCodeClaimedRepositoryFactory implements nd0.c_2<DataSerializer<String, LoyaltyPartnerCodeClaimed>> {

    public static DataSerializer<String, LoyaltyPartnerCodeClaimed> providePartnerCodeClaimedRepository(LoyaltyResourceModule module) {
        return nd0.e_2.e(module.provideLoyaltyPartnerCodeSerializer());
    }

}
