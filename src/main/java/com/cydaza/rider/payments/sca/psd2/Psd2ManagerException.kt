package com.cydaza.rider.payments.sca.psd2

/** An SCA flow that ended in no authorized state. */
class Psd2ManagerException(message: String) : Exception(message)
