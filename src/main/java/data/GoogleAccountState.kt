package data

/** The settings as AccountContentLambda's Google section reads them (isLinked, email). */
typealias GoogleAccountState = app.data.Settings2
