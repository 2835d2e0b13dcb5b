package app.shift

/*
 * The names the settings and profile screens (app.overtime.ui) use for this package's classes.
 */

/** A Boolean setting (ActionHandler kinds 4–7, 10, 11, 14, 15): [FlagUpdater]. */
typealias BooleanSettingUpdate = FlagUpdater

/** An Int setting (ActionHandler kinds 8, 9, 12): [ModelUpdater]. */
typealias IntSettingUpdate = ModelUpdater

/** The ringtone picker's result `(uri, 3, name)`: [ActionHandler] kind 3. */
typealias RingtoneSettingUpdate = ActionHandler

/** The photo decoder's header listener: [DownsampleListener]. */
typealias PhotoDecodeListener = DownsampleListener
