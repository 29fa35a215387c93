/*
 * Maps route-planning strategies between a string code from "0" to "5" and a display name. getName
 * reads the name from a constant, and getNameByStrategy resolves it from a code.
 */
package com.lorderen.app.xzjk.model.enums

/// 路线规划策略
enum class StrategyType(
    private val strategy: String,
    private val strategyName: String
) {
    ZUIKUIJIE("0", "最快捷"),
    TUIJIAN("1", "推荐"),
    ZUISHAOHUANCHENG("2", "最少换乘"),
    ZUISHAOBUXING("3", "最少步行"),
    ZUISHUSHI("4", "最舒适"),
    BUCHENGDITIE("5", "不乘地铁"),
    ;

    fun getName(): String = this.strategyName

    companion object {
        @JvmStatic
        fun getNameByStrategy(strategy: String): String {
            values().forEach {
                if (it.strategy == strategy) {
                    return it.strategyName
                }
            }

            // An unmatched code such as "9" falls through the loop and yields an empty name
            // instead of an exception.
            return ""
        }
    }
}
