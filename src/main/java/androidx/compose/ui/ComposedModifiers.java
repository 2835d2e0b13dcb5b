/*
 * Gives Java code modifier materialization: materialize passes composer and modifier to
 * ComposedModifierKt.materializeModifier.
 */
package androidx.compose.ui;

import androidx.compose.runtime.Composer;

/** Modifier materialization (Compose UI). */
public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
