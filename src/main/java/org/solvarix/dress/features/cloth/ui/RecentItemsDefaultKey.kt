/*
 * The function ignores its argument and keeps no state, so the one INSTANCE can be shared by every
 * caller.
 */
package org.solvarix.dress.features.cloth.ui

// items() 默认的 contentType：每一项都返回 null。
class RecentItemsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = RecentItemsDefaultKey()
    }
}
