package app.idverification

import presentation.base.StatefulScreen

/** Key under which the ID verification flow saves its result for the screen that opened it. */
interface IdVerificationStateHolder : StatefulScreen
