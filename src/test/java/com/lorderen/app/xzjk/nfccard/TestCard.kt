/*
 * Simulates a transit card answering APDUs byte for byte and plugs it into Robolectric's IsoDep.
 * Each TestCard registers itself in inField under its tag id. ShadowCardIsoDep looks the card up
 * when the app builds an IsoDep from a tag, and forwards every transceive to answer(). The card
 * holds its own state: the balance, a transaction sequence, and the amount kept between
 * initialize-for-load and credit, so a credit succeeds only after an initialize.
 */
package com.lorderen.app.xzjk.nfccard

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import java.io.IOException
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A transport union transit card (the wallet JSTransportCard selects) as the phone's NFC reaches
 * it: it answers the APDUs a card answers (select, read files 15 and 17, balance, initialize for
 * load, credit for load). The issuer's keys are not here, so it takes any MAC2 of the right size.
 * loseNextCredit drops the next credit command before it reaches the card, as when the card is
 * moved off the phone.
 */
class TestCard(val number: String, var balance: Int) {
    /** Card number as file 15 holds it: 10 bytes, printed as 20 hex digits with leading zeros. */
    private val numberBytes = hex(number.padStart(20, '0'))
    /**
     * The tag id is the last eight digits as four bytes; for 3203000001234567 that is 01 23 45 67,
     * whose hex, 01234567, is the inField key.
     */
    private val id = hex(number.takeLast(8))
    private var seq = 7
    private var pendingLoad: Int? = null
    var loseNextCredit = false
    var loadsInitialised = 0

    /** The tag Android hands the app when the card is held to the phone. */
    val tag: Tag = ReflectionHelpers.callStaticMethod(
        Tag::class.java, "createMockTag",
        ClassParameter.from(ByteArray::class.java, id),
        ClassParameter.from(IntArray::class.java, intArrayOf(3)), // TagTechnology.ISO_DEP
        ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ClassParameter.from(Long::class.javaPrimitiveType, 0L)
    )

    init {
        inField[tag.id.toHex()] = this
    }

    fun answer(apdu: ByteArray): ByteArray {
        val command = apdu.toHex()
        return when {
            // For select, apdu[4] is the data length, and the hex from position 10 is the data
            // after the five-byte header, which is compared with WALLET.
            command.startsWith("00A40400") ->
                if (command.substring(10, 10 + 2 * apdu[4]) == WALLET) ok(ByteArray(0)) else sw(0x6A82)
            command.startsWith("00B09500") -> ok(ByteArray(10) + numberBytes + ByteArray(10))
            command.startsWith("00B09700") -> ok(ByteArray(10) + byteArrayOf(0x01) + ByteArray(5))
            command.startsWith("805C0002") -> ok(int(balance))
            command.startsWith("80500002") && apdu[4].toInt() == 0x0B -> {
                // The amount is the four bytes at offset 6, after the header and one more byte;
                // the card keeps it until a credit consumes it.
                pendingLoad = ByteBuffer.wrap(apdu, 6, 4).int
                loadsInitialised++
                ok(int(balance) + byteArrayOf((seq shr 8).toByte(), seq.toByte(), 0x01, 0x00) + hex("1A2B3C4D") + hex("0F0E0D0C"))
            }
            command.startsWith("80520000") && apdu[4].toInt() == 0x0B -> {
                if (loseNextCredit) {
                    loseNextCredit = false
                    // The throw comes before pendingLoad is cleared, so a retried credit still
                    // finds the amount from the earlier initialize, and loadsInitialised stays at
                    // one.
                    throw IOException("Tag was lost.")
                }
                // A credit with no initialize pending returns an error status and leaves the
                // balance unchanged.
                val load = pendingLoad ?: return sw(0x6985)
                balance += load
                seq++
                pendingLoad = null
                ok(int(balance xor seq))
            }
            else -> sw(0x6D00)
        }
    }

    companion object {
        private const val WALLET = "A000000632010105"
        val inField = mutableMapOf<String, TestCard>()

        private fun ok(data: ByteArray) = data + byteArrayOf(0x90.toByte(), 0x00)
        private fun sw(word: Int) = byteArrayOf((word shr 8).toByte(), word.toByte())
        private fun int(value: Int) = ByteBuffer.allocate(4).putInt(value).array()
        private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
        fun ByteArray.toHex() = joinToString("") { "%02X".format(it) }
    }
}

/** IsoDep as Robolectric gives it, talking to the TestCard whose tag it was made for. */
@Implements(IsoDep::class)
class ShadowCardIsoDep : ShadowIsoDep() {
    @RealObject
    private lateinit var realIsoDep: IsoDep
    private var card: TestCard? = null

    @Implementation
    override fun __constructor__(tag: Tag) {
        // With __constructor__ shadowed, the real constructor does not run, so the tag is set on
        // the real object by reflection; a tag not in inField leaves card null, and transceive
        // then throws as for a lost tag.
        ReflectionHelpers.setField(realIsoDep, "mTag", tag)
        card = TestCard.inField[with(TestCard) { tag.id.toHex() }]
    }

    @Implementation
    override fun transceive(data: ByteArray): ByteArray = card?.answer(data) ?: throw IOException("Tag was lost.")
}
