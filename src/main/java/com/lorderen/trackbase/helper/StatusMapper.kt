/*
 * Maps status and type codes to display text and colors through companion functions. Unknown codes
 * give an empty string for text. getStatusColor instead falls back to the same color as
 * WAIT_CHECK.
 */
package com.lorderen.trackbase.helper

import com.lorderen.trackbase.util.ColorResolver

class StatusMapper {
    companion object {
        /**
         * 根据状态码获取对应的文字表示
         */
        fun getStatusText(status: String): String {
            return when (status) {
                "0" -> "未下发"
                "1" -> "已开通"
                "2" -> "已过期"
                "3" -> "已作废"

                else -> ""
            }
        }

        /**
         * Only the exact codes bus and business_car map to labels; matching is case-sensitive, so
         * Bus returns an empty string.
         */
        fun getTypeLabel(type: String): String {
            return if (type == "bus") "公交大巴" else if (type == "business_car") "商务专车" else ""
        }

        /**
         * 根据审核状态获取对应的颜色值
         */
        fun getStatusColor(status: String): Int {
            // Each color is parsed again through ColorResolver on every call.
            return when (status) {
                "CHECK_NO" -> ColorResolver.parseColor("#FF5555")
                "CHECK_YES" -> ColorResolver.parseColor("#5CCB71")
                "USER_CANCEL" -> ColorResolver.parseColor("#C7C7C7")
                "WAIT_CHECK" -> ColorResolver.parseColor("#FD9326")
                else -> ColorResolver.parseColor("#FD9326")
            }
        }

        fun getCheckStatusText(status: String): String {
            return when (status) {
                "CHECK_NO" -> "审核失败"
                "CHECK_YES" -> "已通过"
                "USER_CANCEL" -> "已取消"
                "WAIT_CHECK" -> "审核中"

                else -> ""
            }
        }
    }
}
