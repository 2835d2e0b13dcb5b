/*
 * Renders one of six pieces of screen content, chosen by `kind`, from the single `data` object the
 * instance was built with. The Compose runtime calls invoke with the composer as the second
 * argument and the changed bitmask as the third. Each branch casts `data` to the type it needs and
 * passes the composer on to a shared widget: a date picker, text labels, a list of status lines,
 * or a summary card. The last branch builds a nested LeaveScreenContent lambda and keeps it
 * through ComposableLambdas.remember.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class) // DatePickerState

package app.leave.ui

import app.data.DayStatus
import app.data.Shift
import app.graphics.ColorValues
import androidx.compose.runtime.internal.ComposableLambdas
import app.model.PeriodSummary
import app.model.formatMinutesOfDay
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import app.shift.PermissionStatus
import app.widgets.DatePickerView
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Texts

/**
 * `data` must match `kind`, because each branch casts it without a check, so a wrong pairing
 * throws ClassCastException.
 */
class ComposeContentLambda(@JvmField val data: Any, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        // The skip test needs bit 0x10 set and bit 0x01 clear: changed = 16 gives 16 and 0x11 =
        // 16, so it may skip, while 17 gives 17 and always draws.
        val changed = (p3 as Number).toInt()
        // Nothing to emit again while the composer skips unchanged content
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> DatePickerView.show(data as DatePickerState, null, null, null, null, false, null, composer, 0)
            // The label is a fixed prefix plus the shift's start, formatted by formatMinutesOfDay.
            1 -> Texts.text(
                "Vardiya başında · " + formatMinutesOfDay((data as Shift).start),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )

            // The comparison is with true, so a null `granted` falls through to the second label,
            // just like false.
            2 -> Texts.text(
                if ((data as PermissionStatus).granted == true) "Ayara git" else "Aç",
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070
            )

            // Step 0 shows the opening label and step 4 the finishing one, so a value of 2 or 7
            // shows the middle label.
            3 -> {
                val st = data as MutableIntState
                Texts.text(
                    if (st.intValue == 0) "Başlayalım" else if (st.intValue == 4) "Bitir" else "İleri",
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }

            // A LinkedHashMap keeps insertion order, so the lines come out in the order the
            // entries were added, each in its status colour.
            4 -> for ((k, v) in data as LinkedHashMap<DayStatus, Int>) {
                FormComponents.BodyText("${k.label}: $v", ColorValues.of(k.color), null, composer, 0)
            }

            else -> {
                // Any kind other than 0 to 4 lands here. CALISTI and HAFTA_TATILI counts are
                // dropped, and if nothing is left, no card is drawn.
                val items = (data as PeriodSummary).statusCounts.filterKeys {
                    it != DayStatus.CALISTI && it != DayStatus.HAFTA_TATILI
                }
                if (items.isNotEmpty()) {
                    // The nested content is remembered under a fixed key, so the same lambda
                    // instance is reused when this content recomposes.
                    FormComponents.SectionCard(
                        null,
                        0L,
                        null,
                        ComposableLambdas.remember(
                            -1965711696,
                            LeaveScreenContent(items, 5),
                            composer
                        ),
                        composer,
                        3072,
                        7
                    )
                }
            }
        }
    }
}
