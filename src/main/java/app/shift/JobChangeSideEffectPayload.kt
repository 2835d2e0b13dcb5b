package app.shift

/** The new-job settings change (kind 0) under the name the "Yeni işe başladım" form uses. */
typealias JobChangeSideEffectPayload = StateUpdater
