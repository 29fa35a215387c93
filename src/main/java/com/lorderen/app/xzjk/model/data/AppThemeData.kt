package com.lorderen.app.xzjk.model.data

/**
 * The app's colour palette as bd_appTheme hands it to mini programs (serialised under "result").
 */
data class AppThemeData(val theme: AppThemeDataBean)
