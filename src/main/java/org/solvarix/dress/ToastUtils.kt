package org.solvarix.dress

import android.content.Context
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class form of the top-level showToast helper. A call on the main thread shows a short toast at
 * once. Calls from other threads start a new coroutine on Dispatchers.Main, so the toast appears
 * after showToast has returned.
 */
open class ToastUtils(){
    fun showToast(message: String) {
        val context = MainApplication.context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastDirect(context, message)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                showToastDirect(context, message)
            }
        }
    }

    /**
     * Both paths end here, so only this line builds the toast.
     */
    private fun showToastDirect(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
