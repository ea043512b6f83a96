/*
 * Holds the chat's UI texts in a fixed in-memory table and looks them up by key and language, with
 * no loading step and no Android resource files. A caller passes a key and a Language, and the
 * Language's position in its enum selects the column. Screens reach these texts through
 * LanguageManager.
 */
package org.solvarix.dress.chatcat.i18n

import org.solvarix.dress.chatcat.model.Language

/**
 * The chat's texts per language, in the order of [Language]: zh, en, es, ja, de, fr. An unknown key
 * gives the key itself.
 */
object StringResources {
    /**
     * Position, not a language code, selects the text, so every list must keep its entries in
     * exactly the order of the Language constants. Adding a Language means appending one text to
     * every list at that position. A list that is too short does not fail: getString falls back to
     * the key for the missing languages. Reordering the enum would silently swap languages here.
     * If a key were repeated in mapOf, the later pair would replace the earlier one.
     */
    private val strings: Map<String, List<String>> = mapOf(
        "app_title" to listOf("AI穿搭顾问", "AI Style Advisor", "Asesor de estilo IA", "AIスタイルアドバイザー", "KI-Stilberater", "Conseiller style IA"),
        "new_chat" to listOf("新会话", "New chat", "Nuevo chat", "新しいチャット", "Neuer Chat", "Nouvelle discussion"),
        "menu" to listOf("菜单", "Menu", "Menú", "メニュー", "Menü", "Menu"),
        "conversations" to listOf("会话列表", "Conversations", "Conversaciones", "会話", "Unterhaltungen", "Conversations"),
        "settings" to listOf("设置", "Settings", "Ajustes", "設定", "Einstellungen", "Paramètres"),
        "rename" to listOf("重命名", "Rename", "Renombrar", "名前を変更", "Umbenennen", "Renommer"),
        "delete" to listOf("删除", "Delete", "Eliminar", "削除", "Löschen", "Supprimer"),
        "cancel" to listOf("取消", "Cancel", "Cancelar", "キャンセル", "Abbrechen", "Annuler"),
        "confirm" to listOf("确定", "OK", "Aceptar", "OK", "OK", "OK"),
        "input_hint" to listOf("问问穿搭建议…", "Ask for style advice…", "Pide consejos de estilo…", "コーデの相談をどうぞ…", "Frag nach Stiltipps…", "Demandez un conseil de style…"),
        "send" to listOf("发送", "Send", "Enviar", "送信", "Senden", "Envoyer"),
        "stop" to listOf("停止", "Stop", "Detener", "停止", "Stopp", "Arrêter"),
        "add_image" to listOf("添加图片", "Add image", "Añadir imagen", "画像を追加", "Bild hinzufügen", "Ajouter une image"),
        "copy" to listOf("复制", "Copy", "Copiar", "コピー", "Kopieren", "Copier"),
        "copied" to listOf("已复制", "Copied", "Copiado", "コピーしました", "Kopiert", "Copié"),
        "share" to listOf("分享", "Share", "Compartir", "共有", "Teilen", "Partager"),
        "download" to listOf("下载", "Download", "Descargar", "ダウンロード", "Herunterladen", "Télécharger"),
        "regenerate" to listOf("重新生成", "Regenerate", "Regenerar", "再生成", "Neu erzeugen", "Régénérer"),
        "rendering_images" to listOf("正在生成效果图…", "Rendering outfit images…", "Generando imágenes…", "コーデ画像を生成中…", "Outfit-Bilder werden erstellt…", "Création des images…"),
        "model" to listOf("模型", "Model", "Modelo", "モデル", "Modell", "Modèle"),
        "temperature" to listOf("温度", "Temperature", "Temperatura", "温度", "Temperatur", "Température"),
        "max_tokens" to listOf("最大令牌数", "Max tokens", "Tokens máximos", "最大トークン数", "Max. Tokens", "Jetons max"),
        "stream_mode" to listOf("流式输出", "Stream mode", "Modo streaming", "ストリーミング", "Streaming", "Mode flux"),
        "settings_language" to listOf("语言", "Language", "Idioma", "言語", "Sprache", "Langue"),
        "settings_theme" to listOf("主题", "Theme", "Tema", "テーマ", "Design", "Thème"),
        "settings_theme_light" to listOf("浅色", "Light", "Claro", "ライト", "Hell", "Clair"),
        "settings_theme_dark" to listOf("深色", "Dark", "Oscuro", "ダーク", "Dunkel", "Sombre"),
        "settings_theme_system" to listOf("跟随系统", "System", "Sistema", "システム", "System", "Système"),
        "font_size" to listOf("字体大小", "Font size", "Tamaño de letra", "文字サイズ", "Schriftgröße", "Taille du texte"),
        "sound_effects" to listOf("音效", "Sound effects", "Efectos de sonido", "効果音", "Soundeffekte", "Effets sonores"),
        "model_providers" to listOf("模型服务商", "Model providers", "Proveedores de modelos", "モデルプロバイダー", "Modellanbieter", "Fournisseurs de modèles"),
        "manage_model_providers" to listOf("管理模型服务商", "Manage model providers", "Gestionar proveedores", "プロバイダーを管理", "Anbieter verwalten", "Gérer les fournisseurs"),
        "provider_name" to listOf("名称", "Name", "Nombre", "名前", "Name", "Nom"),
        "base_url" to listOf("接口地址", "Base URL", "URL base", "ベースURL", "Basis-URL", "URL de base"),
        "api_key" to listOf("API 密钥", "API key", "Clave API", "APIキー", "API-Schlüssel", "Clé API"),
        "add_provider" to listOf("添加服务商", "Add provider", "Añadir proveedor", "プロバイダーを追加", "Anbieter hinzufügen", "Ajouter un fournisseur"),
        "save" to listOf("保存", "Save", "Guardar", "保存", "Speichern", "Enregistrer"),
    )

    /**
     * getOrNull guards the index. For example, key "send" with Language.JAPANESE (ordinal 3) gives
     * "送信". A key absent from the map, or an ordinal past the end of its list, gives the key
     * string unchanged, so a missing translation shows up in the UI as its raw key.
     */
    fun getString(key: String, language: Language): String =
        strings[key]?.getOrNull(language.ordinal) ?: key
}
