package org.solvarix.dress.features.cloth.ui

/** Content type of a color grid item; always none. */
object ColorNoContentType : (ColorOption) -> Nothing? {
    /**
     * Returning null gives every color the same content type.
     */
    override fun invoke(color: ColorOption): Nothing? = null
}
