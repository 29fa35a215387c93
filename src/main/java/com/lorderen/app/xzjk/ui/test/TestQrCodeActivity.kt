/*
 * Renders a fixed Base64 payload as a QR code image: the text is decoded at display time, turned
 * into a QR image by QrCodeUtils, and loaded into the image view with Glide.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityTestQrcodeBinding
import com.lorderen.app.xzjk.viewmodel.ListViewModel
import com.blankj.utilcode.util.EncodeUtils
import com.bumptech.glide.Glide
import com.lorderen.trackbase.helper.QrCodeUtils

/**
 * 描述　: 二维码展示测试页
 */
class TestQrCodeActivity : BaseActivity<ListViewModel, ActivityTestQrcodeBinding>() {


    companion object{
        /**
         * Kept in Base64 form and decoded only when the page is shown.
         */
        val qrcode = "ODEwMTY5MjQwMTAxMDAwMDAxMTIwMDMyMDMwNDEyMjkwMDAwMDEwNDA0MDAyMTAyQjY3RDRBRDIzMjE3MEJERjI2MURFNEREOURCMzgxQ0E3QUE3RjAyRjc4RkRBRjQ3RTA1RTA3QUVCMUM4RDk5RDEyM0ZCRDcyQjg0NURENEEwRUZDQzRBNDlBMTM2N0M2RjUwNUE0Mzg0RTU2M0IxQ0YwQzVERTQ5RkYxMzVGRjE0NUI0MTIwQTYxMTlDMjAzQTUzNTFERTIwNEJDNTJBNzBCNEFCMjE0ODY2RkQ3Mjg0ODNEMDJDRUNFNjczQUZCMzMzMjMwMzMzMDM0MzAzMDMwMzMzNzM4MzUzNDMzMzQzMjAzMDQyMDE0MDAwMDAwMDAxNDAwMzIwMzA0MDAzMjAzMDQwMTAwMTM4ODAyQ0NBN0NDQTNEMDI5MDc4REMwQzNCQkNGMTU4RTQ3REFFMUQ4NUI4RTY5QUQ2N0U1MURCQzY3NUI2QzNDNTgxODY0QzM3NjVGMDEyQzIwMjAxNDgwMDEwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAxNTQ1NjJEOUM5RjNERjUzMjJGRDNEMkNCODFCOTJFRDY2MzZFMTExQkY0M0UzMUEzMDBCNjE5MkE2MDU5OTEwM0JCRDUwOEE0RDY4MTA4MkYyQzMxODgwOTdENDI4NTExRkM5NzlGRDU4RERBNzdFQjk0NTA5N0Q4MEVCQzdGQTNFNjRCQTNCREYxNUZCMDVDMTUzNjczNzgwRjBEMkRDODgyMjg1NzVBN0EzODQ3MEY1NDQyMTc2Nzk0QUQ5NTlBN0FBMUNEQzY4NzJCQ0NDRDQ4N0I4NkJGNEYyMEI0QjE0Qzg1QTFEQzNFNDc5NEY5MDM1RDUwMDgzNzU5NjUyREY3Q0MxN0FCRTQ4"
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The Base64 text is decoded to bytes and read as UTF-8. The resulting string goes to
        // createQrCode with size 400, and Glide loads the result into ivQrCode.
        Glide.with(this).load(QrCodeUtils.createQrCode(String(EncodeUtils.base64Decode(qrcode), Charsets.UTF_8), 400)).into(mBinding.ivQrCode)
    }

}
