package model

/** The day editor's name for the day's stored record. */
typealias DayStore = app.data.DayRecord
