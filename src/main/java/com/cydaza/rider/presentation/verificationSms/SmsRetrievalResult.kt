package com.cydaza.rider.presentation.verificationSms

/** What the SMS Retriever delivered: the message, or the status code of its failure (e.g. a timeout). */
sealed class SmsRetrievalResult {
    data class Success(val message: String) : SmsRetrievalResult()
    data class Failure(val statusCode: Int) : SmsRetrievalResult()
}
