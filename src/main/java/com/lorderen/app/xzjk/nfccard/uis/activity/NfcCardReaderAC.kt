/*
 * Reads an NFC transit card tapped while this screen is in front, sends it to the view model for
 * validation, and opens the card-details screen when validation reports true. Foreground dispatch
 * is enabled in onResume and disabled in onPause only while finishing. Each dispatched tag arrives
 * in onNewIntent, which parses it and stores it in card before validating. The screen also
 * requests a banner list and hides the banner when that list is empty.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeBannerAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcCardBinding
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.nfccard.models.card.JiangSuCard
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.nfc.NfcCardParser
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.zhpan.bannerview.BannerViewPager

/**
 * NFC充值：读取卡片并校验
 */
class NfcCardReaderAC : BaseActivity<NfcViewModel, ActivityNfcCardBinding>() {


    private var mNFCAdapter: NfcAdapter? = null
    private var mPendingIntent: PendingIntent? = null
    /**
     * Set only by onNewIntent after a successful parse; cardValidInfo and toCardInfosAC
     * force-unwrap it, so they must run after that.
     */
    private var card: JiangSuCard? = null

    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    /**
     * 校验卡片
     */
    private fun cardValidInfo() {
        // The card number and type are force-unwrapped, so a parsed card lacking either throws
        // here; when called from onNewIntent the exception is caught and printed.
        mViewModel.nfcCardValidInfo(UserSession.getAuthToken(),
            UserSession.loadUser().uid, card!!.no!!, card!!.cardKind(), card!!.type!!)
    }

    @SuppressLint("WrongConstant")
    private fun initNFC() {
        mNFCAdapter = NfcAdapter.getDefaultAdapter(this)
        // SINGLE_TOP routes a dispatched tag to this running instance through onNewIntent rather
        // than starting a new one; FLAG_MUTABLE lets the system add the tag extra.
        mPendingIntent = PendingIntent.getActivity(this, 0, Intent(this,
            NfcCardReaderAC::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE)
        // Also handles the launching intent, so a tag that started the activity is read straight
        // away.
        this.onNewIntent(this.intent)
    }

    private fun toCardInfosAC() {
        val intent = Intent(this, NfcCardInfosAC::class.java)
        intent.putExtra("card_info", card!!.cardInfo())
        startActivity(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("NFC充值")
        mBinding.viewNfcProgress.setProgress(1)
        initNFC()

        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(HomeBannerAdapter())
            .setIndicatorStyle(0)
            .setIndicatorSlideMode(4)
            .setIndicatorSliderGap(DensityUtils2.dp2px(7f))
            .setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f))
            .setIndicatorSliderColor(ColorResolver.getColor(R.color.white), ColorResolver.getColor(R.color.white))
            .registerLifecycleObserver(lifecycle)
            .setOnPageClickListener { view, i ->
                CommonJumpUtils.jumpBoothResource(this, bannerPager.data[i])
                EventTracker.trackEvent("c_nfc_card_banner_click")
            }
            .create()

        mViewModel.getBanner()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Intents without a tag, such as a plain launch, return here and leave card unchanged.
            val tag = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG)?:return
            val jc = NfcCardParser.parseCard(tag)
            // An unparsable tag keeps the previous card and triggers no validation.
            jc?:return
            card = jc
            cardValidInfo()
        } catch (ex: java.lang.Exception) {
            val message = ex.message
            System.out.print(message)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is turned off only when the activity is finishing.
        if (this.isFinishing) {
            if (null != this.mNFCAdapter) {
                if (mNFCAdapter!!.isEnabled) {
                    try {
                        mNFCAdapter!!.disableForegroundDispatch(this)
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
        }

    }

    override fun onRequestSuccess() {
        // A true validation result opens the details screen, passing card.cardInfo() as the
        // card_info extra.
        mViewModel.nfcCardValidInfoResult.observe(this) {
            if (it) {
                toCardInfosAC()
            }
        }
        mViewModel.boothResourcesData.observe(this) {
            // When ListUtils2 reports the list empty, the banner is hidden instead of showing an
            // empty pager.
            if (ListUtils2.isNotEmpty(it)) {
                bannerPager.refreshData(it)
                bannerPager.visibility=View.VISIBLE
            } else {
                bannerPager.visibility=View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mNFCAdapter != null) {
            if (mNFCAdapter!!.isEnabled) {
                try {
                    // Runs only when an adapter exists and NFC is on; any failure is swallowed,
                    // leaving the screen without tag dispatch.
                    this.mNFCAdapter!!.enableForegroundDispatch(this, mPendingIntent,
                        NfcCardParser.intentFilters, NfcCardParser.techLists)
                } catch (ignored: Exception) {
                }
            }
        }
        // Records a point with this key on every resume, not only the first.
        mViewModel.addPoint("CITIZENS_CARD")
    }
}
