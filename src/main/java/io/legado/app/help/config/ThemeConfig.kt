package io.legado.app.help.config

/** The reader's colour themes, read from assets/defaultData/themeConfig.json. */
object ThemeConfig {
    /** One theme of that file. */
    class Config
}
