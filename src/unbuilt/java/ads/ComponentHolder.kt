/*
 * Hands a DispatchingLambda built from selector 17 and both locators to LazyFactory.create and
 * keeps the result as module.
 */
package ads

import bq.LazyFactory
import unnamed.DispatchingLambda

class ComponentHolder(androidComponent: ServiceLocator, trackerComponent: ServiceLocator2) {
    val module = LazyFactory.create(
            DispatchingLambda(
                    17,
                    androidComponent,
                    trackerComponent
            )
    )
}
