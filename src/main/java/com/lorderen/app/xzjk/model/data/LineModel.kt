/*
 * Pairs a line code with a collected flag, compared by value as a data class.
 */
package com.lorderen.app.xzjk.model.data

data class LineModel(var lineCode: String,var isCollect: Boolean)
