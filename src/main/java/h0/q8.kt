@file:JvmName("q8")

package h0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

/** The TimePickerState implementation type of compiled form; used as TimePickerState. */
@OptIn(ExperimentalMaterial3Api::class)
typealias q8 = TimePickerState
