package serviceonboardingaction

/** What the rider did on a service's onboarding, each with the actions it sets off. */
sealed class RalroLorActionType {

    /** The terms of the asset sharing service (MibeNix), shown on its onboarding. */
    sealed class MibeNixTerms : RalroLorActionType() {
        object AcceptTermsActionType : MibeNixTerms()
        object DeclineTermsActionType : MibeNixTerms()
        object ReviewTermsActionType : MibeNixTerms()
    }

    /** An onboarding with no terms. */
    object DefaultTermsActionType : RalroLorActionType()
}
