package org.solvarix.dress.features.components.goods

/** Marks the goods components' previews, shown on the phone preview. */
annotation class MyDevicePreviews
