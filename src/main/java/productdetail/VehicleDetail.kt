package productdetail

/** The vehicle the product detail screen is opened for (FlowNavigator.goToProductDetail). */
class VehicleDetail
