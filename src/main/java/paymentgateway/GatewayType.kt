/*
 * Exposes paymentoptions.GatewayType under this package's name.
 */
package paymentgateway

typealias GatewayType = paymentoptions.GatewayType
