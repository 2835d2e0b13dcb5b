package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The running-shift card's timer ("04:12", "Mesai +00:45"): large, with figures of equal width. */
val TimerTextStyle = TextStyle(fontSize = 44.sp, fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
