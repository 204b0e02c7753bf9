package scheduling

fun Any?.isNull(): Boolean = this == null
