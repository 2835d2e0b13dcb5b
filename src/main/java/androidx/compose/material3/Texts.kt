/*
 * Bridges compiled Text calls to material3 Text and offers a named overload for composable
 * callers. The compiled entry decodes packed Longs into Color and TextUnit values and ints into
 * TextAlign and TextOverflow, applying the material3 default for each set bit of the 17-position
 * mask.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.graphics.packed

/** material3 Text. */
object Texts {
    /**
     * Text(String, ...) in compiled form. The compiled call lacks fontStyle, fontFamily,
     * textDecoration and onTextLayout; the default mask keeps material3's 17 positions (text 0,
     * modifier 1, color 2, fontSize 3, fontWeight 5, letterSpacing 7, textAlign 9, lineHeight 10,
     * overflow 11, softWrap 12, maxLines 13, minLines 14, style 16).
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        // E.g. a fontSize whose unit bits are 0x1_0000_0000 becomes sp via textUnit; with bit 3
        // set it is TextUnit.Unspecified and the style's size applies. A defaulted overflow is
        // passed as 1, which textOverflow maps to Clip; softWrap defaults to true, maxLines to
        // Int.MAX_VALUE, minLines to 1.
        composer.emit {
            Text(
                text = text,
                modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
                color = if (default.defaulted(2)) Color.Unspecified else color(color),
                fontSize = if (default.defaulted(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontWeight = if (default.defaulted(5)) null else fontWeight,
                letterSpacing = if (default.defaulted(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textAlign = if (default.defaulted(9)) null else textAlign(textAlign),
                lineHeight = if (default.defaulted(10)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = textOverflow(if (default.defaulted(11)) 1 else overflow),
                softWrap = default.defaulted(12) || softWrap,
                maxLines = if (default.defaulted(13)) Int.MAX_VALUE else maxLines,
                minLines = if (default.defaulted(14)) 1 else minLines,
                style = (if (default.defaulted(16)) null else style) ?: LocalTextStyle.current,
            )
        }
    }

    /** Text called by name from composable code: `Texts.text(text)`, `Texts.text(text, color = .., style = ..)`. */
    @Composable
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = Color.Unspecified.packed,
        style: TextStyle = LocalTextStyle.current,
    ) {
        // The default colour is Color.Unspecified in packed form, turned back by color, so an
        // omitted colour leaves Text to its style's colour.
        Text(text, modifier, color = color(color), style = style)
    }
}
