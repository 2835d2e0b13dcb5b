@file:JvmName("p8")

package h0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

/** material3 TimePickerState; q8 (q8.kt) is the type of its implementation in compiled form. */
/** The picked hour (f) and minute (g). */
@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState.f(): Int = hour

@OptIn(ExperimentalMaterial3Api::class)
fun TimePickerState.g(): Int = minute
