package com.lorderen.app.xzjk.model.response

/**
 * One article of a paged list (article/list/{page}/json). link holds the article's page or, for
 * questions, its HTML answer; collect is also toggled locally to fold an answer open.
 */
data class AriticleResponse(
    var id: String = "",
    var title: String = "",
    var link: String = "",
    var collect: Boolean = false,
)
