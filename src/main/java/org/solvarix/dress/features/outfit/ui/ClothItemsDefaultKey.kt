package org.solvarix.dress.features.outfit.ui

// Content type used when none is given.
object ClothItemsDefaultKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so all cloth entries share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
