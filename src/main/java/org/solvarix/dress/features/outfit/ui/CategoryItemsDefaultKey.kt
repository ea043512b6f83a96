package org.solvarix.dress.features.outfit.ui

// Content type used when none is given.
object CategoryItemsDefaultKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so all entries share one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
