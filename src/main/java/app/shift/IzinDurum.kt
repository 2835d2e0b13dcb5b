package app.shift

/** Tek bir sistem iznini; başlığı, izin hangi işe yaradığı ve durumuyla temsil eder. */
data class IzinDurum(
    val anahtar: String,
    val baslik: String,
    val aciklama: String,
    val tamam: Boolean?,
    val kritik: Boolean
)
