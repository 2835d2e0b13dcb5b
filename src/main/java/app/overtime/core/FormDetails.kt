package app.overtime.core

/** The today card's name for a described day. */
typealias FormDetails = app.model.DayEntry
