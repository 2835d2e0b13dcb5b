package app.account

/** Google hesabı bilgisi (StateUpdater2 tür 0): googleid kütüphanesinin kimlik kartı. */
typealias UserInfo = com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
