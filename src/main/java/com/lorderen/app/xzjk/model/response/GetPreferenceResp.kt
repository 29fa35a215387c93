/*
 * Carries a nullable, reassignable typeList of TypeListBean that stays null until set.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.model.data.TypeListBean

class GetPreferenceResp {
    var typeList: List<TypeListBean>? = null
}
