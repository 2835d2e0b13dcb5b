package app.shift

import app.data.SnoozeState

/** Son soru zamanını verilen değerle günceller. */
class TrackingUpdater(
    private val time: Long
) : Function1<Any?, Any> {
    /**
     * Only lastQuestionTime is replaced; all other snooze fields are kept.
     */
    override fun invoke(obj: Any?): Any {
        val state = obj as SnoozeState
        return state.copy(lastQuestionTime = time)
    }
}
