package com.lorderen.app.xzjk.model.data

/**
 * The palette's colours, "#RRGGBB", in the order the bridge passes them.
 */
data class AppThemeDataBean(
    val primaryColor: String,
    val primaryDarkColor: String,
    val accentColor: String,
    val secondaryColor: String,
    val backgroundColor: String,
    val lightColor: String,
    val pageColor: String,
)
