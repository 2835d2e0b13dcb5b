/*
 * Draws one step of a screen that asks whether the user works on a given date, picking the step
 * from the durum string passed with an AnimatedContentScope. The sonuc step shows an animated
 * badge with messageState's text, neden offers reasons through ReasonOptions, and any other value
 * asks the working question with yes, no and later buttons. The composable only reads the shared
 * MutableStates, while the action objects it remembers receive those states, and routeState goes
 * to StateActionLambda with the fixed codes 12 and 13. isTrial is handed to the saving, answering
 * and cancelling actions and adds a note to the result step.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mesai.util.MesaiUtils
import app.data.Shift
import app.reason.ReasonOptions
import app.theme.SuccessColor
import java.time.LocalDate

/**
 * title is spliced into both question texts, source only picks the exit button of the neden step,
 * and shift, when non-null, adds a line under the question. The MutableStates belong to the caller
 * and are passed on as references.
 */
class StatusContent(
    private val context: Context,
    private val title: String,
    private val source: String,
    private val date: LocalDate,
    private val messageState: MutableState<String>,
    private val answerState: MutableState<AnswerValue>,
    private val routeState: MutableState<String>,
    private val lateWarning: MutableState<Boolean>,
    private val shift: Shift?,
    private val onClose: () -> Unit,
    private val isTrial: Boolean
) : ContentRenderable {
    @Composable
    override fun invoke(scope: AnimatedContentScope, durum: String) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only sonuc and neden are matched exactly; any other durum, including an unexpected
            // one, falls through to the question step.
            if (durum == "sonuc") {
                // Result badge grows in from 60% size
                val scale = remember { Animatable(0.6f) }
                // Keyed on Unit, the effect starts once each time this branch enters composition,
                // and the remembered Animatable is recreated with it. So the badge grows again
                // every time the sonuc step reappears, but not on recomposition.
                LaunchedEffect(Unit) {
                    scale.animateTo(1f)
                }
                // Only AnswerValue.EVET gets the success color and a check mark; every other
                // answer gets the primary color and a leaf.
                val circleColor = if (answerState.value == AnswerValue.EVET) {
                    SuccessColor
                } else {
                    MaterialTheme.colorScheme.primary
                }
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .scale(scale.value)
                        .clip(CircleShape)
                        .background(circleColor),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        if (answerState.value == AnswerValue.EVET) "✓" else "🌿",
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    messageState.value,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                // Trial runs add a note under the message.
                if (isTrial) {
                    Text(
                        "(Deneme — kaydedilmedi)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(Modifier.height(8.dp))
            } else if (durum == "neden") {
                Text(
                    "$title neden çalışmıyorsun?",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    "Seçimine göre izin hesabı tutulur, alarm ve soru susar.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(16.dp))
                // Every value SaveResultAction captures is a remember key, so a change to any of
                // them builds a fresh action instead of keeping one that holds stale values.
                val onReason = remember(isTrial, context, date, messageState, title, answerState) {
                    SaveResultAction(isTrial, context, date, title, messageState, answerState)
                }
                ReasonOptions(onReason)
                Spacer(Modifier.height(6.dp))
                // For source "soru" the way out goes back through routeState. Any other source closes
                // through onClose instead.
                if (source == "soru") {
                    // remember keeps one StateActionLambda per routeState, built with the fixed
                    // code 12.
                    val onBack = remember(routeState) { StateActionLambda(routeState, 12) }
                    TextButton(onClick = onBack, content = StatusButtonLabels.backLabel)
                } else {
                    // Cancel runs onClose directly, without a remember wrapper.
                    TextButton(onClick = onClose, content = StatusButtonLabels.cancelLabel)
                }
            } else {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.Center
                ) {
                    Text("👷", fontSize = 30.sp)
                }
                Spacer(Modifier.height(12.dp))
                Text(
                    "$title çalışıyor musun?",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
                // Start and end go through formatMinutesOfDay, and the shift's own color value is
                // wrapped in a Compose Color for the text.
                shift?.let {
                    Text(
                        "${it.name} · ${MesaiUtils.formatMinutesOfDay(it.start)}–${MesaiUtils.formatMinutesOfDay(it.end)}",
                        color = Color(it.color),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                Spacer(Modifier.height(20.dp))
                // The keys match the six values WorkingAnswerLambda receives, so the yes callback
                // is rebuilt whenever any of them changes.
                val onWorking = remember(isTrial, date, lateWarning, context, messageState, answerState) {
                    WorkingAnswerLambda(isTrial, date, context, lateWarning, messageState, answerState)
                }
                // Button contents come from StatusButtonLabels, the same holder that supplies the
                // back and cancel labels of the neden step.
                Button(
                    onClick = onWorking,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(18.dp),
                    content = StatusButtonLabels.yesLabel
                )
                Spacer(Modifier.height(10.dp))
                // Both buttons take weight 1f, so they split the row width equally after the 10 dp
                // gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keyed only on routeState, since the code 13 is fixed.
                    val onNo = remember(routeState) { StateActionLambda(routeState, 13) }
                    OutlinedButton(
                        onClick = onNo,
                        modifier = Modifier.weight(1f).height(50.dp),
                        shape = RoundedCornerShape(16.dp),
                        content = StatusButtonLabels.noLabel
                    )
                    // onClose is a key, so a new callback from the caller replaces the captured
                    // one.
                    val onLater = remember(isTrial, context, onClose) {
                        CancelNotificationAction(isTrial, context, onClose)
                    }
                    // Unlike the no button, later does not touch routeState; it runs
                    // CancelNotificationAction with isTrial, context and onClose.
                    TextButton(
                        onClick = onLater,
                        modifier = Modifier.weight(1f).height(50.dp),
                        content = StatusButtonLabels.laterLabel
                    )
                }
            }
        }
    }
}
