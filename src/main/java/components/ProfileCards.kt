/*
 * Two overloads that wrap profile content in a FormCard with 16 dp of inner padding; they differ
 * only in how the content is invoked.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.leave.ui.FormCard
import app.overtime.ui.AccountContentLambda
import app.overtime.ui.TodayOrProfileContent

/** The profile screen's cards (ProfileBody): [FormCard] around the Google section or the form. */
@Composable
fun SectionCard(content: AccountContentLambda) {
    // The lambda is called with the current composer and a changed mask of 0, so no argument is
    // marked as changed.
    FormCard { Box(Modifier.padding(16.dp)) { content.invoke(currentComposer, 0) } }
}

@Composable
fun SectionCard(content: TodayOrProfileContent) {
    FormCard { Box(Modifier.padding(16.dp)) { content() } }
}
