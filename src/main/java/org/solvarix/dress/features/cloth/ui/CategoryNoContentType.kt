package org.solvarix.dress.features.cloth.ui

/** Content type of a category list item; always none. */
object CategoryNoContentType : (FilterCategory) -> Nothing? {
    /**
     * Returning null gives every category the same content type.
     */
    override fun invoke(category: FilterCategory): Nothing? = null
}
