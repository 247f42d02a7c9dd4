package com.dranemex.MetricConverter.db

enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;

    companion object {
        /**
         * Maps the values that the theme preference stores; anything else follows the system.
         */
        fun fromString(value: String?): ThemeMode = when (value) {
            "light" -> LIGHT
            "dark" -> DARK
            else -> SYSTEM
        }
    }
}
