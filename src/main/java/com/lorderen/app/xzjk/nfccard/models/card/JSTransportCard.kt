/*
 * Reads the second card kind the same way as JSMohurdCard, but with its own commands. It takes the
 * number from record 15 and the type from record 17, and it sends no PIN command. Balance parsing
 * and the purchase flow come from JiangSuCard, which uses the command strings returned by the
 * overrides below. The fields are only filled if the wallet select answers.
 */
package com.lorderen.app.xzjk.nfccard.models.card

import com.lorderen.trackbase.bytes.ByteUtils
import com.lorderen.trackbase.util.DensityUtils2
import java.io.Serializable

public class JSTransportCard(tag: Iso7816Tag?) : JiangSuCard(tag!!), Serializable {


   /**
    * Returns true once the wallet select answers, even if later reads return null; UID is set in
    * either case.
    */
   override fun initCardInfo(): Boolean {
        UID = ByteUtils.toHexString(nfcTag.id)
        val out = nfcTag.selectWalletAID(cmdSelectWalletAID())
        if (out != null) {
            val readCard15 = nfcTag.readCard15(cmdReadCard15())
            if (readCard15 != null) {
                // Takes 10 bytes from offset 10, giving 20 hex characters.
                no = ByteUtils.toHexString(readCard15, 10, 10)
                // Removes leading zeros one at a time, so "000012345678" becomes "12345678". An
                // all-zero number ends as an empty string, because "" does not start with "0".
                while (no!!.startsWith("0")) no =
                    no!!.replaceFirst("0".toRegex(), "")
            }
            val readCard17 = nfcTag.readCard17(cmdReadCard17())
            if (readCard17 != null) {
                // The type is one byte at offset 10 of record 17, written as two hex characters.
                type = ByteUtils.toHexString(readCard17, 10, 1)
            }
            balance = this.parseBalance(nfcTag.readBalance(cmdGetBalance()))
            return true
        }
        return false
    }

    override fun cardKind(): String {
        return JiangSuCard.CARD_KIND_TRANSPORT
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
        return CMD_INIT_PURCHARSE
    }

    override fun cmdInitPurchaseTermianl(): String? {
        return CMD_PURCHARSE_TERMIANL
    }

    override fun cmdPurchase(): String? {
        return CMD_PURCHARSE
    }

    override fun cmdReadCard17(): String? {
        return CMD_READ_CARD17
    }

    /**
     * Hex command strings used by the overrides above.
     */
    companion object {
        private const val CMD_SELECT_WALLET = "00A4040008A000000632010105"

        private const val CMD_VERIFY_PIN = ""

        private const val CMD_READ_CARD15 = "00B095001E"

        private const val CMD_READ_CARD17 = "00B0970000"

        private const val CMD_GET_BALANCE = "805C000204"

        private const val CMD_INIT_PURCHARSE = "805000020B01"

        private const val CMD_PURCHARSE_TERMIANL = "240900000001"

        private const val CMD_PURCHARSE = "805200000B"
    }
}
