/*
 * intentFilters and techLists are for foreground dispatch. parseCard and readCard differ only in
 * who closes the Iso7816Tag link: parseCard closes it itself, while readCard leaves it to the
 * caller.
 */
package com.lorderen.trackbase.nfc

import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Parcelable
import com.lorderen.app.xzjk.nfccard.models.card.Iso7816Tag
import com.lorderen.app.xzjk.nfccard.models.card.JSMohurdCard
import com.lorderen.app.xzjk.nfccard.models.card.JSTransportCard
import com.lorderen.app.xzjk.nfccard.models.card.JiangSuCard

/**
 * Reads a transit card from the tag that NFC dispatch hands in (NfcAdapter.EXTRA_TAG): opens its
 * IsoDep link and asks each card kind's wallet in turn (transport union card, then the Mohurd
 * card); the first kind whose wallet answers reads its number, type and balance.
 */
object NfcCardParser {
    /** What the NFC screens ask foreground dispatch for: tags that speak ISO 14443-4 (IsoDep). */
    val intentFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
    val techLists = arrayOf(arrayOf(IsoDep::class.java.name))

    /** Reads the card and closes the link: enough to show and check it. Null when no kind answers. */
    fun parseCard(tag: Parcelable?): JiangSuCard? {
        val card = readCard(tag) ?: return null
        card.close()
        return card
    }

    /** Reads the card and keeps the link open for the load that follows. Null when no kind answers. */
    fun readCard(tag: Parcelable?): JiangSuCard? {
        // Anything that is not a Tag, or a Tag without IsoDep, gives null before any connection is
        // made.
        val isoDep = (tag as? Tag)?.let { IsoDep.get(it) } ?: return null
        val link = Iso7816Tag(isoDep)
        // A failed connection returns null; nothing was opened, so nothing needs closing.
        if (!link.connect()) {
            return null
        }
        // Both cards are built on the same link before either is tried. The array order decides
        // which kind wins when both could answer.
        for (card in arrayOf(JSTransportCard(link), JSMohurdCard(link))) {
            // Only true counts as a match; false or null moves on to the next kind.
            if (card.initCardInfo() == true) {
                // The returned card owns the still-open link, and the caller must close it.
                return card
            }
        }
        // No kind answered, so the link is closed here before returning null.
        link.close()
        return null
    }
}
