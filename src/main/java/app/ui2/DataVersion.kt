package app.ui2

/** The global data version counter under the name SettingsAction uses: [DialogCounter.initialState]. Part U-SET3. */
val dataVersion: androidx.compose.runtime.MutableIntState get() = DialogCounter.initialState
