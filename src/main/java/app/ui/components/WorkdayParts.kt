package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.leave.ui.CustomCardText
import app.leave.ui.ProgressBar
import java.time.LocalDate

/*
 * The running-shift card's header pill and progress bar (WorkdaySummaryScreen).
 */

/** "Mesaidesin" / "Fazla mesai" as a pill in the shift's colour. */
@Composable
fun WorkdayHeader(text: String, color: Color, selectedDate: LocalDate?) = CustomCardText(text, color)

/** The share of the shift's net time done. */
@Composable
fun WorkdayProgressBar(fraction: Float, color: Color) = ProgressBar(fraction, color)
