package app.counter

// The condition is not checked; this call does nothing.
fun assertCondition(condition: Boolean) {}
