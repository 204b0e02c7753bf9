package hireflow

/** The transition notice as the searching sheet shows it. */
data class TransitionInfoModel(val id: String, val title: String?, val message: String?)
