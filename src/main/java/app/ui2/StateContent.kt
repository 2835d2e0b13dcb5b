/*
 * Renders one of five composable bodies over a single MutableState, chosen by kind. Kind 0 shows a
 * navigation bar whose content is an OptionsLambda over the same state. Kind 1 shows a profile
 * summary row built from Settings. Kind 2 shows a text button whose click handler is a remembered
 * ConfirmAction. Kind 3 shows an outlined text field bound to a String state through a remembered
 * TextChangeHandler. Every other kind shows a column that expands or collapses on a Boolean state.
 * The file-level annotations let the code call the Composer and node-building APIs directly, and
 * each layout node is opened, configured through Updaters and closed by hand.
 */
@file:OptIn(InternalComposeApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.data.Settings
import app.overtime.ui.MenuEntries
import app.overtime.ui.TextChangeHandler
import app.profile.ProfilePhoto
import androidx.compose.material3.NavigationBars
import androidx.compose.material3.ThemeLocals
import androidx.compose.material3.Texts
import androidx.compose.material3.OutlinedTextFields
import androidx.compose.material3.Buttons
import app.graphics.packed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.Rows
import java.time.LocalDate
import java.time.Period
import androidx.compose.runtime.Updaters
import androidx.compose.foundation.layout.Columns
import androidx.compose.foundation.layout.Spacers
import androidx.compose.ui.ComposedModifiers
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.animateContentSize
import androidx.compose.ui.node.ComposeUiNodes
import androidx.compose.runtime.internal.ComposableLambdas

/** Composable bodies that read [state]; [kind] selects which one runs. */
class StateContent(
    val state: MutableState<*>,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Each kind reads state.value as a different type: kind 1 as Settings, kind 3 as String, and
     * any kind other than 0 to 3 as Boolean. A state holding another type makes that branch throw
     * ClassCastException. Kind 0 passes state on to OptionsLambda without reading it.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Composer.Empty is captured once so that kinds 2 and 3 can compare it by identity against
        // rememberedValue() and tell whether their slot holds a handler yet.
        val empty = Composer.Empty
        // The bare Modifier companion is the base for the spacer sizes and the bullet padding, and
        // kind 1 materializes it as the row's modifier.
        val modifierCompanion = Modifier
        // Any kind outside 0 to 3, negative values included, reaches the expandable column branch.
        when (kind) {
            0 -> {
                // Every branch has the same guard: when the low two bits of changed equal 2 and
                // composer.skipping is true, composer.skipToGroupEnd() runs and nothing else does.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The bar colour comes from the current colorScheme's surfaceContainerLowest.
                    // The OptionsLambda content is wrapped with ComposableLambdas.remember under a
                    // fixed key before it is passed in.
                    NavigationBars.navigationBar(null, (composer.consume(ThemeLocals.colorScheme) as ColorScheme).surfaceContainerLowest.packed, 0L, 0.0f, null,
                        ComposableLambdas.remember(-1850333574, OptionsLambda(state, 0), composer), composer, 196608)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: photo, spacer, then a weighted column with name, details and the edit label
                    val centerVertically = Alignment.CenterVertically
                    // Children are placed from the start edge and centred vertically, so the
                    // photo, the text column and the edit label line up on one axis.
                    val rowPolicy = Rows.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node is opened, then written into it after createNode or useNode.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                    val nodeFactory = ComposeUiNodes.Constructor
                    // This row node stays open until the final endNode() of this branch, so every
                    // child emitted before that call becomes a child of the row.
                    composer.startReusableNode()
                    // composer.inserting picks between composer.createNode(nodeFactory) and composer.useNode(). The
                    // column below repeats the same choice.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are bound to locals here so that the column node below applies
                    // its values with the same four setters.
                    val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                    Updaters.set(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                    Updaters.set(rowLocals, composer, setLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    // The key hash is written only when composer.inserting is true or composer.rememberedValue() differs
                    // from rowKeyHash.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        Updaters.storeAndApply(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodes.SetModifier
                    Updaters.set(rowModifier, composer, setModifier)
                    // The photo comes first in the row, and the 14f spacer that follows separates
                    // it from the text column.
                    ProfilePhoto.photo(56, null, null, composer, 6, 6)
                    Spacers.spacer(composer, Sizes.width(modifierCompanion, 14f))
                    // The weight is the constant 1.0f, so this condition is false and the throw is
                    // never reached.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true gives the column all the width left
                    // after the photo and the spacer.
                    val bodyFlex = LayoutWeightElement(1.0f, true)
                    // The column stacks the title above the subtitle, both aligned to the start
                    // edge.
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, bodyFlex)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(columnPolicy, composer, setMeasurePolicy)
                    Updaters.set(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        Updaters.storeAndApply(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updaters.set(columnModifier, composer, setModifier)
                    // Blank parts are dropped before joining. For example, firstName "X" with a
                    // blank lastName gives "X", and two blank names give "", which selects the
                    // placeholder title on the next line.
                    val fullName = listOf((state.value as Settings).firstName, (state.value as Settings).lastName)
                        .filter { !it.isBlank() }
                        .joinToString(" ")
                    val title = if (fullName.isBlank()) "Profilini doldur" else fullName
                    val typography = ThemeLocals.typography
                    Texts.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleMedium, composer, 0, 0, 65534)
                    // A blank email becomes null so that listOfNotNull below leaves it out of the
                    // subtitle.
                    val email = (state.value as Settings).email
                    val shownEmail = if (email.isBlank()) null else email
                    val birthDate = (state.value as Settings).birthDate
                    // Period.between counts whole years from birthDate to today's date in the
                    // system default zone, so the day before a birthday still shows the previous
                    // age. A null birthDate leaves the age out.
                    val age = if (birthDate != null) "${Period.between(birthDate, LocalDate.now()).years} yaş" else null
                    // ifBlank { null } treats the job title the same way as the email: a blank
                    // value is left out.
                    val job = (state.value as Settings).jobTitle.ifBlank { null }
                    // The parts that are present are joined with " · ". For example, if only the
                    // job title is set the subtitle is just that title, and if nothing is set
                    // details is blank and the placeholder is shown.
                    val details = listOfNotNull(shownEmail, age, job).joinToString(" · ")
                    val subtitle = if (details.isBlank()) "Fotoğraf, ad soyad, doğum tarihi…" else details
                    val subtitleStyle = (composer.consume(typography) as Typography).bodySmall
                    val colorScheme = ThemeLocals.colorScheme
                    // The subtitle uses the onSurfaceVariant colour and the bodySmall style read
                    // just above.
                    Texts.text(subtitle, null, (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        subtitleStyle, composer, 0, 0, 65530)
                    // The column was opened after the row, so this first endNode() matches the
                    // column's startReusableNode() and the second matches the row's.
                    composer.endNode()
                    // This label is emitted after the column's node is closed, so it becomes the
                    // row's last child and sits at the trailing edge, past the weighted column.
                    Texts.text("Düzenle ›", null, (composer.consume(colorScheme) as ColorScheme).primary.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).labelLarge, composer, 6, 0, 65530)
                    composer.endNode()
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group key separates this remembered slot from the slots of the other
                    // kinds.
                    composer.startReplaceGroup(585131421)
                    // A new ConfirmAction is built and passed to composer.updateRememberedValue only when
                    // composer.rememberedValue() returns Composer.Empty. Otherwise the returned object is used as the
                    // click handler. The startReplaceGroup/endReplaceGroup pair brackets this lookup.
                    var cached = composer.rememberedValue()
                    if (cached === empty) {
                        // The ConfirmAction receives the same state object, so the button acts on
                        // the state that this instance was built with.
                        cached = ConfirmAction(state, 20)
                        composer.updateRememberedValue(cached)
                    }
                    // The cast is unchecked and relies on the remembered slot having been filled
                    // only by the ConfirmAction above.
                    val onClick = cached as Function0<*>
                    composer.endReplaceGroup()
                    // MenuEntries.icon is passed as the button content, so the button shows that
                    // content and no text.
                    Buttons.textButton(onClick, null, false, null, null, null, MenuEntries.icon, composer, 805306374, 510)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state.value is read during composition, so a change to the text recomposes
                    // this branch with the new value. A non-String value throws here before any
                    // group is opened.
                    val value = state.value as String
                    composer.startReplaceGroup(-1471686878)
                    // Same lookup as in kind 2: TextChangeHandler(state, 21) is created only when
                    // composer.rememberedValue() returns Composer.Empty.
                    var cached = composer.rememberedValue()
                    if (cached === empty) {
                        cached = TextChangeHandler(state, 21)
                        composer.updateRememberedValue(cached)
                    }
                    // The handler is remembered once per slot, so it is reused across
                    // recompositions and only value changes from pass to pass.
                    val onValueChange = cached as Function1<*, *>
                    composer.endReplaceGroup()
                    // The Int overload of RoundedCornerShape takes a percentage of the shorter
                    // side, so the corner radius scales with the field's height.
                    OutlinedTextFields.outlinedTextField(value, onValueChange, null, false, null, null, null, false, null, null, null, true, 0, 0,
                        RoundedCornerShape(14), null, composer, 48, 12582912, 6160380)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // animateContentSize animates the column's height change when the state
                    // switches between the one-line hint and the full bullet list.
                    val animatedModifier = Modifier.animateContentSize()
                    // The column measure policy is built the same way as kind 1's inner column and
                    // stacks its children top to bottom from the start edge.
                    val columnPolicy = Columns.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifiers.materialize(composer, animatedModifier)
                    val nodeFactory = ComposeUiNodes.Constructor
                    // This node is closed by the endNode() at the end of this branch, after
                    // whichever replace group was chosen has ended.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(columnPolicy, composer, ComposeUiNodes.SetMeasurePolicy)
                    Updaters.set(locals, composer, ComposeUiNodes.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Updaters.storeAndApply(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(columnModifier, composer, ComposeUiNodes.SetModifier)
                    val typography = ThemeLocals.typography
                    // The heading is drawn in both states, so the collapsed column shows the
                    // heading and the hint line and nothing else.
                    Texts.text("Nasıl hesaplanıyor?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleMedium, composer, 6, 0, 65534)
                    // The two branches open their groups with different startReplaceGroup numbers, and each closes
                    // its own group with endReplaceGroup() before the column's endNode().
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(848742067)
                        // The 8f spacer separates the heading from the first bullet line and
                        // appears only when the column is expanded.
                        Spacers.spacer(composer, Sizes.height(modifierCompanion, 8f))
                        // Expanded: one bullet line per rule
                        for (note in listOf(
                            "Mesai usul\u00fc (Ayarlar \u203a \u00c7al\u0131\u015fma): \"G\u00fcnl\u00fck\" se\u00e7iliyse planl\u0131 vardiyan\u0131n net s\u00fcresi normal, a\u015fan her dakika mesaidir; izin g\u00fcn\u00fcnde (\u00f6r. Pazar) \u00e7al\u0131\u015fman\u0131n tamam\u0131 mesaidir. \"Haftal\u0131k\" se\u00e7iliyse \u0130\u015f Kanunu'na g\u00f6re hesaplan\u0131r. \u0130kisi farkl\u0131ysa yasal sonu\u00e7 ayr\u0131ca g\u00f6sterilir.",
                            "Yemek molas\u0131 ve (i\u015faretlediysen) \u00e7ay molalar\u0131 vardiyadaki saatlerine g\u00f6re d\u00fc\u015f\u00fcl\u00fcr; mesai s\u00fcrerken saya\u00e7 d\u00fc\u015f\u00fclen molada durur. G\u00fcn d\u00fczenlerken toplam molay\u0131 elle de girebilirsin.",
                            "Maa\u015f, her g\u00fcn i\u00e7in o g\u00fcn\u00fcn i\u015f yeri ve d\u00f6nemindeki maa\u015fla hesaplan\u0131r (zam ya da i\u015f de\u011fi\u015fikli\u011fi ay i\u00e7inde olsa da).",
                            "Haftal\u0131k \u00e7al\u0131\u015fma s\u00fcresi en \u00e7ok 45 saattir (\u0130\u015f Kanunu m.63). Pazartesi\u2013Pazar haftas\u0131nda 45 saati a\u015fan her saat fazla mesaidir ve saat \u00fccretinin %50 fazlas\u0131yla \u00f6denir (m.41).",
                            "S\u00f6zle\u015fmendeki haftal\u0131k s\u00fcre 45'ten azsa, o s\u00fcre ile 45 saat aras\u0131 \"fazla s\u00fcrelerle \u00e7al\u0131\u015fma\"d\u0131r: %25 fazlas\u0131.",
                            "Saat \u00fccreti = ayl\u0131k br\u00fct \u00f7 225 (30 g\u00fcn \u00d7 7,5 saat). Ayarlardan saatlik \u00fccreti do\u011frudan da girebilirsin.",
                            "Gece (20:00\u201306:00) a\u011f\u0131rl\u0131kl\u0131 \u00e7al\u0131\u015fmada g\u00fcnl\u00fck 7,5 saati a\u015fan k\u0131s\u0131m fazla mesai say\u0131l\u0131r (m.69).",
                            "Resmi tatil/bayramda \u00e7al\u0131\u015f\u0131rsan \u00e7al\u0131\u015ft\u0131\u011f\u0131n her g\u00fcn i\u00e7in ayr\u0131ca bir g\u00fcnl\u00fck \u00fccret al\u0131rs\u0131n (m.47). Arifede 13:00'ten sonra \u00e7al\u0131\u015fma yar\u0131m g\u00fcn say\u0131l\u0131r.",
                            "Ara dinlenme (m.68): 4 saate kadar 15 dk, 7,5 saate kadar 30 dk, daha uzun i\u015flerde 1 saat. Mola girmezsen vardiyadaki mola ya da yasal s\u00fcre d\u00fc\u015f\u00fcl\u00fcr.",
                            "Y\u0131ll\u0131k fazla mesai en \u00e7ok 270 saat, g\u00fcnl\u00fck \u00e7al\u0131\u015fma en \u00e7ok 11 saattir.",
                            "Y\u0131ll\u0131k izin (m.53): 1\u20135 y\u0131l 14, 5\u201315 y\u0131l 20, 15 y\u0131l ve \u00fczeri 26 i\u015f g\u00fcn\u00fc; 18 ya\u015f ve alt\u0131 ile 50 ya\u015f ve \u00fcst\u00fcne en az 20 g\u00fcn.",
                            "Br\u00fct kazan\u00e7: ayl\u0131k maa\u015fta br\u00fct \u00f7 30 \u00d7 \u00fccretli g\u00fcn (tam ay 30 g\u00fcn; i\u015fe giri\u015f/\u00e7\u0131k\u0131\u015f ay\u0131nda ve i\u00e7inde bulunulan ayda ge\u00e7en g\u00fcn kadar). \u00dccretsiz izin, rapor (SGK ayr\u0131ca \u00f6der) ve ayarlara g\u00f6re mazeret g\u00fcnleri d\u00fc\u015f\u00fcl\u00fcr. Yaln\u0131z saatlik \u00fccret girildiyse normal saatler \u00d7 saat \u00fccreti.",
                            "Tutarlar br\u00fctt\u00fcr, vergi/SGK kesintileri d\u00fc\u015f\u00fclmemi\u015ftir. Hesaplar bilgi ama\u00e7l\u0131d\u0131r; hukuki g\u00f6r\u00fc\u015f de\u011fildir. Kendi tuttu\u011fun puantaj, uyu\u015fmazl\u0131kta yard\u0131mc\u0131 delil olabilir.",
                        )) {
                            // Each note gets a bullet prefix and becomes one text node in the
                            // column, in list order.
                            val line = "\u2022 $note"
                            // The typography local is consumed again for every line. Each line
                            // uses bodySmall, the same style as the collapsed hint.
                            val lineStyle = (composer.consume(ThemeLocals.typography) as Typography).bodySmall
                            // Each bullet line gets vertical padding from this modifier, which
                            // adds spacing between consecutive notes.
                            Texts.text(line, Paddings.padding(modifierCompanion, 0.0f, 3f, 1), 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, lineStyle, composer, 48, 0, 65532)
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(851328955)
                        // The hint uses the bodySmall style and the onSurfaceVariant colour, the
                        // same look as kind 1's subtitle.
                        val hintStyle = (composer.consume(typography) as Typography).bodySmall
                        Texts.text("Dokun: İş Kanunu kuralları ve varsayımlar", null,
                            (composer.consume(ThemeLocals.colorScheme) as ColorScheme).onSurfaceVariant.packed, 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer,
                            6, 0, 65530)
                        composer.endReplaceGroup()
                    }
                    // Closing the node here, after either replace group has ended, keeps the group
                    // and node nesting balanced in both states.
                    composer.endNode()
                }
            }
        }
    }
}
