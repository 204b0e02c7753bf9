package appdetails

/** What the app knows of itself as installed on the device. */
interface AppInfoResource
