package app.overtime.model

/** The profile form's names (TodayOrProfileContent kind 1). */
typealias Gender = app.data.Choice
typealias Settings = app.data.Settings
