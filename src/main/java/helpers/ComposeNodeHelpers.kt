package helpers

/** The Compose/data-class helpers under the package the new-job form imports them from (U-SET1). */
typealias ComposeNodeHelpers = app.helpers.ComposeNodeHelpers
