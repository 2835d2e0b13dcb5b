package k5

/** The week chart's overtime colour ([app.ui.theme.OvertimeColor]) in compiled form (packed colour). */
val OvertimeColor: Long get() = app.ui.theme.OvertimeColor.value.toLong()
