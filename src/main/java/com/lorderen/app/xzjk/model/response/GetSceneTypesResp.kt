/*
 * Wraps an array of place-type strings.
 */
package com.lorderen.app.xzjk.model.response

data class GetSceneTypesResp(
    /**
     * 场所类型
     */
    var types: Array<String>
) {
    /**
     * Compares types element by element, because the data-class default compares arrays by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetSceneTypesResp

        if (!types.contentEquals(other.types)) return false

        return true
    }

    override fun hashCode(): Int {
        return types.contentHashCode()
    }
}
