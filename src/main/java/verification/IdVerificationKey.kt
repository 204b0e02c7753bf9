package verification

import presentation.base.StatefulScreen

/** Its class keys the [IdVerificationRequest] that the ID verification screen consumes on start. */
interface IdVerificationKey : StatefulScreen
