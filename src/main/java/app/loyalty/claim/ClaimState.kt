/*
 * Claim progress of a discount; the mapper yields only UNCLAIMED or CLAIMED.
 */
package app.loyalty.claim

enum class ClaimState {
  UNCLAIMED,
  CLAIMING,
  CLAIMED
}
