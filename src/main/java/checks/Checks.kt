package checks

/** The arguments when none is null, else null (a screen's caller gave it too little). */
fun ifNullFailWithArguments(vararg arguments: Any?): List<Any>? =
    if (arguments.any { it == null }) null else arguments.filterNotNull()
