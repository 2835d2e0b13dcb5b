package app.shift

/** Tek bir sistem iznini; başlığı, izin hangi işe yaradığı ve durumuyla temsil eder. */
data class IzinDurum(
    val anahtar: String,
    val baslik: String,
    val aciklama: String,
    val tamam: Boolean?,
    val kritik: Boolean
) {
    // The screens' names for these fields (PermissionStatus).
    val key: String get() = anahtar
    val title: String get() = baslik
    val description: String get() = aciklama
    val granted: Boolean? get() = tamam
    val critical: Boolean get() = kritik
}

/** The screens' name for [IzinDurum] (Java files use IzinDurum). */
typealias PermissionStatus = IzinDurum
