package payment

/** The SCA manager's name for a step's outcome sent to the backend to confirm. */
typealias PermissionApi = psd2domain.Psd2ConfirmationModel
