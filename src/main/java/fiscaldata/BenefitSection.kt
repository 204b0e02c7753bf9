package fiscaldata

/** The work profile's tax details form, as the server sends and checks it (its fields wait with the fiscal data page). */
class BenefitSection
