package com.cydaza.rider.web.injector;

// Parameter type of the public builder constructor that delegates to the private one.
public final class WebActivityBuilderMarker {
}
