package productdetail

import presentation.base.StatefulScreen

/** The key the product detail's opening state is saved under (FlowNavigator.goToProductDetail). */
interface ProductDetailKey : StatefulScreen
