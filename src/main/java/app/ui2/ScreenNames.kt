package app.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.DayRecord
import app.data.ShiftStore
import androidx.compose.material3.rowSlot
import java.time.LocalDate

/*
 * The names the alarm and question screen files use for classes of this package,
 * and the two composable shapes their label/page classes implement.
 */

/**
 * A button or chip label: the content of a Button/TextButton row. Its compiled form
 * (Function3: scope, composer, changed) runs [invoke], so the object can be handed where a row
 * slot is run (`rowSlot(x)`).
 */
interface ComponentRenderable : Function3<Any?, Composer, Int, Unit> {
    @Composable
    fun invoke(scope: RowScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { invoke(scope as RowScope) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * One page of an AnimatedContent whose target state is a route string; its compiled form
 * (Function4: scope, route, composer, changed) is what QuestionScreen hands to AnimatedContent.
 */
interface ContentRenderable : Function4<Any?, Any?, Composer, Int, Unit> {
    @Composable
    fun invoke(scope: AnimatedContentScope, durum: String)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, durum: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { invoke(scope as AnimatedContentScope, durum as String) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** [ConfirmAction] as a click handler (the question screen's back and "Hayır" buttons, the alarm card's "+ Alarm ekle"). */
fun StateActionLambda(state: androidx.compose.runtime.MutableState<*>, action: Int): () -> Unit {
    val write = ConfirmAction(state, action)
    return { write.invoke() }
}

/** The question screen's button labels ([ButtonSet], DialogButtonContent kinds 4–8). */
object StatusButtonLabels {
    val backLabel = rowSlot(ButtonSet.backLabel)
    val cancelLabel = rowSlot(ButtonSet.cancelLabel)
    val yesLabel = rowSlot(ButtonSet.yesLabel)
    val noLabel = rowSlot(ButtonSet.noLabel)
    val laterLabel = rowSlot(ButtonSet.laterLabel)
}

/** [ShiftStore.updateRecord] for the (Any?) -> Any? record transforms (FlagUpdater, ModelUpdater). */
internal fun ShiftStore.updateDay(date: LocalDate, change: (Any?) -> Any?) = updateRecord(date) { change(it) as DayRecord }
