package app.ui2

import app.overtime.ui.Workplace

/* Names AlarmActionRunner and UiActionHandler use. */

/** The history indices of a tapped workplace (AlarmActionRunner kind 11 takes the first). */
val Workplace.selected: List<Any?> get() = gecmisIndeksleri

/** The global dialog counter (UiActionHandler kind 0). */
typealias ActionState = DialogCounter

/** The shift editor's "+ Çay molası ekle" (Break kind 1). */
typealias AddBreakAction = Break

/** The shift editor's meal-break and continuous-overtime chips (OptionsLambda kinds 1 and 2). */
typealias DurationOptions = OptionsLambda
