package app.model

import app.data.PatternKind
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
    val tip: PatternKind,

    /** Şablonu ayarlara uygulayan fonksiyon. */
    val uygula: (Settings) -> Settings
)
