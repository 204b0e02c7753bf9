/*
 * Makes the onboarding domain's resource usable here as RalroLorResource.
 */
package ralrolor

typealias RalroLorResource = serviceonboardingdomain.RalroLorResource
