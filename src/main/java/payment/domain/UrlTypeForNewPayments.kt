package payment.domain

typealias UrlTypeForNewPayments = paymentsdomain.GetUrlTypeForNewPaymentsUseCase
typealias UrlTypeResult = paymentsdomain.WebPathType
