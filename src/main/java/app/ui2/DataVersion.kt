package app.ui2

/** The global data version counter under the name SettingsAction uses: [DialogCounter.initialState]. */
val dataVersion: androidx.compose.runtime.MutableIntState get() = DialogCounter.initialState
