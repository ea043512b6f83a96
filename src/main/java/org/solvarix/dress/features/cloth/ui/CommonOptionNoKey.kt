package org.solvarix.dress.features.cloth.ui

/**
 * Default content type for common option items: always null
 */
private object CommonOptionNoKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so all items share one null content type.
     */
    override fun invoke(obj: Any?): Any? = null
}
