package org.solvarix.dress.chatcat.viewmodel

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import org.solvarix.dress.features.common.data.api.serverOverride

/**
 * The Supabase client of the chat's edge-function calls. Its URL follows the server setting; the
 * placeholder host stands where none is set. The chat's jobs go through the app's backend
 * (FetchQuestionSuggestions.kt, RenderDressImages.kt); this client serves the older calls kept in
 * ChatViewModel.
 */
private val client: SupabaseClient by lazy {
    // Being lazy, the client is built on the first getSupabaseClient call. serverOverride is read
    // only then, so later changes to that setting don't reach this client.
    createSupabaseClient(
        supabaseUrl = serverOverride()?.toString() ?: "https://supabase.example",
        supabaseKey = "anon",
    ) {
        // Installing Functions makes edge-function calls available on this client.
        install(Functions)
    }
}

fun getSupabaseClient(): SupabaseClient = client
