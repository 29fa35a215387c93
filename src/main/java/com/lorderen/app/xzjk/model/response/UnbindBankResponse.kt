/*
 * Holds one mutable card status string; as a plain class, it gets no generated equals or copy.
 */
package com.lorderen.app.xzjk.model.response

class UnbindBankResponse(
    var cardStatus: String
)
