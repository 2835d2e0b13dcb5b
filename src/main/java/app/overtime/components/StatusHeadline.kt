package app.overtime.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.leave.ui.CustomCardText

/** The today card's headline pill ("Bugün çalıştın", the shift, the day's status). */
@Composable
fun StatusHeadline(text: String, color: Color, modifier: Modifier?) = CustomCardText(text, color, modifier ?: Modifier)
