package payment.domain

typealias GatewayType = paymentoptions.GatewayType
