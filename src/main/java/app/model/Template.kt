package app.model

import app.data.Item
import app.data.Settings

/**
 * Şablon veri sınıfı.
 */
data class Sablon(
    /** Şablon adı */
    val ad: String,

    /** Şablon açıklaması */
    val aciklama: String,

    /** Şablon tipi */
    val tip: Item,

    /** Şablonu ayarlara uygulayan fonksiyon. */
    val uygula: (Settings) -> Settings
)
