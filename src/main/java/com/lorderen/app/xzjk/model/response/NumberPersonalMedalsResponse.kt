package com.lorderen.app.xzjk.model.response

//个人获勋章
data class NumberPersonalMedalsResponse(
    var achieveCount: Int,
)
