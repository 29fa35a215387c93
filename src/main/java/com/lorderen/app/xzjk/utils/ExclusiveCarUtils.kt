/*
 * Maps exclusive-car codes from the backend to display text and status colours. The lookups are
 * static and share no state. Validity text, vehicle type and review text return an empty string
 * for any code they don't know. The review status has two views: a label from getCheckStatusText
 * and a colour from getStatusColor, both keyed by the same four codes.
 */
package com.lorderen.app.xzjk.utils

import com.blankj.utilcode.util.ColorUtils

class ExclusiveCarUtils {

    companion object {

        /**
         * Validity codes are the digit strings "0" to "3", compared as strings, so " 1" or "01"
         * fall through to the empty string.
         */
        fun getValidityStatusText(status: String): String {
            return when (status) {
                "0" -> {
                    "未下发"
                }
                "1" -> {
                    "已开通"
                }
                "2" -> {
                    "已过期"
                }
                "3" -> {
                    "已作废"
                }
                else -> {
                    ""
                }
            }
        }

        fun getVehicleTypeName(type: String): String {
            return when (type) {
                "bus" -> {
                    "公交大巴"
                }
                "business_car" -> {
                    "商务专车"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * ColorUtils.string2Int parses the "#RRGGBB" text into an ARGB int. WAIT_CHECK and any
         * unknown or empty status share the same orange, so a new backend status shows as pending
         * in colour while getCheckStatusText returns an empty label for it.
         */
        fun getStatusColor(status: String): Int {
            return when (status) {
                "CHECK_NO" -> {
                    ColorUtils.string2Int("#FF5555")
                } "CHECK_YES" -> {
                    ColorUtils.string2Int("#5CCB71")
                } "USER_CANCEL" -> {
                    ColorUtils.string2Int("#C7C7C7")
                } "WAIT_CHECK" -> {
                    ColorUtils.string2Int("#FD9326")
                } else -> {
                     ColorUtils.string2Int("#FD9326")
                }
            }
        }

        fun getCheckStatusText(status: String): String {
            return when (status) {
                "CHECK_NO" -> {
                    "审核失败"
                } "CHECK_YES" -> {
                    "已通过"
                } "USER_CANCEL" -> {
                    "已取消"
                } "WAIT_CHECK" -> {
                    "审核中"
                } else -> {
                    ""
                }
            }
        }

    }

}
