package navigation

/** The profile screen's photo picker launcher (ShopScreen, ExportLauncherAction modes 2/3): [d.k_2]. */
typealias Navigator = d.k_2
