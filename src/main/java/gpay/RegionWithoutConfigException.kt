package gpay

/** The rider's region has no Google Pay configuration, so Google Pay is not offered there. */
class RegionWithoutConfigException : Exception("The region has no Google Pay configuration")
