package com.cydaza.rider.permission.notification;

// Only used as the parameter type of the component builder's public constructor.
public final class AccessMarker {
}
