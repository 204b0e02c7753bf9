package appstate

typealias AppConfigurationResource = storage.AppConfigurationResource
