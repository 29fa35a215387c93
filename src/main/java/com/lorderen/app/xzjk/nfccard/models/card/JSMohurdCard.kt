/*
 * Reads one kind of card over ISO 7816 commands and fills the fields inherited from JiangSuCard.
 * initCardInfo selects the wallet application, sends the PIN command, reads record 15 for the card
 * number and type, then reads the balance. Each cmd* override hands the base class one of the
 * fixed command strings below. The base class sends these same strings for purchases.
 */
package com.lorderen.app.xzjk.nfccard.models.card

import com.lorderen.trackbase.bytes.ByteUtils
import com.lorderen.trackbase.util.DensityUtils2
import java.io.Serializable

public class JSMohurdCard(tag: Iso7816Tag?) : JiangSuCard(tag!!), Serializable {
    /**
     * Sets UID before anything else, so UID is filled even when the method returns false.
     */
    override fun initCardInfo(): Boolean {
        UID = ByteUtils.toHexString(nfcTag.id)
        val out = nfcTag.selectWalletAID(cmdSelectWalletAID())
        if (out != null) {
            nfcTag.verifyPin(cmdVerifyPin())
            val readCard15 = nfcTag.readCard15(cmdReadCard15())
            if (readCard15 != null) {
                // Joins 4 bytes from offset 12, as hex, with 4 bytes from offset 16, read as an
                // int and written in decimal, e.g. "1234ABCD" + 256 gives "1234ABCD256".
                no = ByteUtils.toHexString(readCard15, 12, 4) + ByteUtils.toInt(readCard15, 16, 4)
                type = ByteUtils.toHexString(readCard15, 28, 1)
            }
            // The balance is read even when record 15 gave nothing, and the method returns true
            // whenever the wallet select answered.
            balance = this.parseBalance(nfcTag.readBalance(cmdGetBalance()))
            return true
        }
        return false
    }

    override fun cardKind(): String {
        return JiangSuCard.CARD_KIND_MOHURD
    }

    override fun cmdSelectWalletAID(): String? {
        return CMD_SELECT_WALLET
    }

    override fun cmdVerifyPin(): String? {
        return CMD_VERIFY_PIN
    }

    override fun cmdReadCard15(): String? {
        return CMD_READ_CARD15
    }

    override fun cmdGetBalance(): String? {
        return CMD_GET_BALANCE
    }

    override fun cmdInitPurchase(): String? {
        return CMD_INIT_PURCHASE
    }

    override fun cmdInitPurchaseTermianl(): String? {
        return CMD_PURCHASE_TERMIANL
    }

    override fun cmdPurchase(): String? {
        return CMD_PURCHASE
    }

    override fun cmdReadCard17(): String? {
        return CMD_READ_CARD17
    }

    /**
     * Hex command strings, passed as they stand to the Iso7816Tag methods.
     */
    companion object {
        private const val CMD_SELECT_WALLET = "00A4040009A00000000386980701"

        private const val CMD_VERIFY_PIN = "00200000021234"

        private const val CMD_READ_CARD15 = "00B0950000"

        private const val CMD_READ_CARD17 = "00B0850000"

        private const val CMD_GET_BALANCE = "805C000204"

        private const val CMD_INIT_PURCHASE = "805000020B01"

        private const val CMD_PURCHASE_TERMIANL = "240900000001"

        private const val CMD_PURCHASE = "805200000B"
    }
}
