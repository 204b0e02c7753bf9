/*
 * Exposes account.AccountRolesSummary to the accounts package as the same type.
 */
package accounts

typealias AccountRolesSummary = account.AccountRolesSummary
