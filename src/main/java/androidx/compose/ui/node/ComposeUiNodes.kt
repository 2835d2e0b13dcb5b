/*
 * Exposes ComposeUiNode's constructor and property setters, retyped on Any, so code outside
 * Compose UI can pass them where a setter of receiver type T is wanted, as in Updaters.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

// ComposeUiNode's constructor and setters, typed on Any: the node type is internal to Compose UI.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object ComposeUiNodes {
    @JvmField val Constructor: () -> Any = ComposeUiNode.Constructor
    /**
     * The cast only widens the receiver type to Any; the setter itself still expects a
     * ComposeUiNode.
     */
    @JvmField val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    @JvmField val SetResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @JvmField val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    @JvmField val SetModifier = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit

    // The same, as functions.
    @JvmStatic fun nodeConstructor() = Constructor
    /**
     * Each getter returns the field's instance, read once when the object initialises.
     */
    @JvmStatic fun measurePolicySetter() = SetMeasurePolicy
    @JvmStatic fun localsSetter() = SetResolvedCompositionLocals
    @JvmStatic fun keyHashSetter() = SetCompositeKeyHash
    @JvmStatic fun modifierSetter() = SetModifier
}
