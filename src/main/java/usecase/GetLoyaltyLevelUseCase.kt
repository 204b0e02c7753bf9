/*
 * Names the loyalty source as this package's loyalty level use case.
 */
package usecase

typealias GetLoyaltyLevelUseCase = app.loyalty2.TalmeLixSource
