/*
 * Base class for the card kinds. It holds the Iso7816Tag and each cmd* method returns the command
 * a subclass supplies. Callers connect first, then call initCardInfo to fill UID, no, type and
 * balance. cardInfo copies those fields out. initPurchase, purchase and fetchBalance send the
 * subclass's commands through the same tag. parseBalance turns the 4-byte balance reply into an
 * int, with a range rule that depends on cardKind.
 */
package com.lorderen.app.xzjk.nfccard.models.card

import com.lorderen.trackbase.bytes.ByteUtils
import java.io.Serializable

public abstract class JiangSuCard(nfcTag: Iso7816Tag) : Serializable {

    /**
     * Subclasses fill UID, no, type and balance here. Call it after connect.
     */
    public abstract fun initCardInfo(): Boolean?
    abstract fun cardKind(): String
    abstract fun cmdSelectWalletAID(): String?
    abstract fun cmdVerifyPin(): String?
    abstract fun cmdReadCard15(): String?
    abstract fun cmdGetBalance(): String?
    abstract fun cmdInitPurchase(): String?
    abstract fun cmdInitPurchaseTermianl(): String?
    abstract fun cmdPurchase(): String?
    abstract fun cmdReadCard17(): String?

    fun connect(): Boolean {
        if (nfcTag == null) {
            return false
        }
        return nfcTag.connect()
    }


    /**
     * Sends this kind's init-purchase and terminal commands, together with the caller's algorithm
     * index.
     */
    fun initPurchase(algorithmIndex: Int): Iso7816Tag.InitPurchaseResult? {
        if (nfcTag == null) {
            return null
        }
        return nfcTag.initPurchase(cmdInitPurchase(), cmdInitPurchaseTermianl(), algorithmIndex)
    }


    /**
     * The MAC, date and time strings are passed through as they stand, together with this kind's
     * purchase command.
     */
    fun purchase(cardMac2: String, tradeDate: String, tradeTime: String): Iso7816Tag.PurchaseResult? {
        if (nfcTag == null) {
            return null
        }
        return nfcTag.purchase(cmdPurchase(), cardMac2, tradeDate, tradeTime)
    }

    fun fetchBalance(): Int? {
        if (nfcTag == null) {
            return null
        }
        return parseBalance(nfcTag.readBalance(cmdGetBalance()))
    }

    /**
     * The balance read afresh from the card, as the writer checks it after a load: 0 when the card
     * does not answer.
     */
    val balance_2: Int?
        get() = fetchBalance()

    var nfcTag: Iso7816Tag = nfcTag
    var UID: String? = null
    var no: String? = null
    var type: String? = null
    var balance: Int = 0
    /**
     * Copies the fields as they are now, so call it after initCardInfo or the copy holds nulls and
     * 0.
     */
    fun cardInfo(): CardInfo {
        val cardInfo: CardInfo = CardInfo()
        cardInfo.UID = UID
        cardInfo.no = no
        cardInfo.type = type
        cardInfo.balance = balance
        return cardInfo
    }

    fun close() {
        if (nfcTag == null) return
        nfcTag.close()
    }

    fun isConnected(): Boolean {
        if (nfcTag == null) return false
        return nfcTag.isConnected
    }

    /**
     * Returns 0 when there is no reply. Otherwise it reads the first 4 bytes as an int.
     */
    fun parseBalance(bs: ByteArray?): Int {
        if (bs == null) return 0
        val value = ByteUtils.toInt(bs, 0, 4)
        // A value outside the card kind's plausible range has its sign bit flipped
        return if (cardKind() == JiangSuCard.CARD_KIND_MOHURD && (value > 500000 || value < -500000)) {
            // Subtracting Int.MIN_VALUE wraps around, so a raw value of -2147483548 becomes 100.
            value - 0x80000000.toInt()
        } else if (cardKind() == JiangSuCard.CARD_KIND_TRANSPORT && (value > 100000 || value < -100000)) {
            value - 0x80000000.toInt()
        } else {
            value
        }

    }

    companion object {
        /**
         * Kind codes that cardKind returns; parseBalance compares against them to choose the
         * range.
         */
        const val CARD_KIND_MOHURD: String = "01"
        const val CARD_KIND_TRANSPORT: String = "02"
        const val CARD_KIND_UNKOWN: String = "00"
    }
}
