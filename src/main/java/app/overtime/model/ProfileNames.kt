package app.overtime.model

/** The profile form's names (TodayOrProfileContent kind 1). */
typealias Gender = app.data.Gender
typealias Settings = app.data.Settings
