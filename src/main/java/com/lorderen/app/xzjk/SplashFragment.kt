/*
 * Runs the launch screen. When the view is created it checks the stored agreement state and either
 * shows the privacy dialog or goes straight to the opening advert, which is read from the SpUtils
 * key "open_advert". The advert path shows an image and a countdown, and each tick goes to the
 * host through OnSplashListener.onTick, where 0 means the splash is done. jumpMain, a skip tap and
 * the end of the countdown all end in finish, which sets the flag the host reads through isFinish.
 * Confirming the dialog records agreement and its version before the advert runs, while dismissing
 * it closes every activity.
 */
package com.lorderen.app.xzjk

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.lorderen.app.xzjk.databinding.FragmentSplashBinding
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.response.ServiceAgreementRspData
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.BaseBottomDialog
import com.lorderen.app.xzjk.widget.PrivacyDialog
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.lorderen.trackbase.lifecycle.LifecycleBinder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import com.lorderen.trackbase.util.SpUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.TimeUnit

class SplashFragment : Fragment() {

    companion object {
        const val TAG = "SplashFragment"
        fun newInstance() = SplashFragment().apply {
            arguments = Bundle()
        }
    }

    private var _binding: FragmentSplashBinding? = null
    /**
     * Non-null view access, valid only between onCreateView and onDestroyView; reading it after
     * _binding is cleared throws.
     */
    private val binding get() = _binding!!
    /**
     * Countdown length in seconds; the shown value runs from this down to 0.
     */
    private val totalTime = 3L
    private var onSplashListener: OnSplashListener? = null
    /**
     * Set once the splash has ended; the host polls it through isFinish().
     */
    private var isFinish: Boolean = false
    private var defaultTitle = "服务协议和隐私政策提示"
    private var defaultContent =
        "<p>感谢您信任并使用云途出行app，为保护您的个人信息安全，我们希望通过<a target=\"_blank\" href=\"https://docs.example/agreement/service/index.html\">《服务协议》</a>和<a target=\"_blank\" href=\"https://docs.example/agreement/privacy/index.html\">《隐私政策》</a>向您说明在使用我们的服务时，我们如何收集、使用、储存和分享您的相关信息，以及您享有的相关权力。<br/><br/>请您务必仔细阅读、充分理解协议中的条款内容后再点击“<b>同意并继续</b>”并开始使用我们的服务。</p>"
    private var defaultVersion = 21
    private var bottomPopupView: BaseBottomDialog? = null
    private var baseBottomDialog: BaseBottomDialog? = null
    /**
     * Set when the advert detail tap takes over navigation, so later countdown events change
     * neither the label nor the finished state.
     */
    private var isIntercept = false
    private var disposable: Disposable? = null

    /**
     * Drops the listener so no further onTick reaches the host after the splash has ended, then
     * marks it finished.
     */
    private fun finish() {
        onSplashListener = null
        isFinish = true
    }

    /**
     * Re-reads the stored advert; with no advert or an empty jumpContent, the tap does nothing.
     */
    private fun jumpAdv() {
        val boothResourceRspDataBoothResources =
            JSON.parseObject(
                SpUtils.getInstance().getString("open_advert"),
                BoothResourceRspDataBoothResources::class.java
            )

        if (boothResourceRspDataBoothResources != null && !TextUtils.isEmpty(boothResourceRspDataBoothResources.jumpContent)) {
            // Set before jumpMain so pending countdown ticks are ignored from here on; the host
            // then gets onTick(0) before the booth resource is opened from the hosting activity.
            isIntercept = true
            jumpMain()
            CommonJumpUtils.jumpBoothResource(
                context as Activity,
                boothResourceRspDataBoothResources
            )
        }
    }

    private fun jumpMain() {
        // Reports 0, the end-of-splash value, before finish clears the listener; calling this
        // again later reaches no one.
        onSplashListener?.onTick(0)
        finish()
    }

    private fun showOpenAdvert() {
        val boothResourceRspDataBoothResources =
            JSON.parseObject(
                SpUtils.getInstance().getString("open_advert"),
                BoothResourceRspDataBoothResources::class.java
            )
        // With no stored advert there is nothing to show, so the host is released at once.
        if (boothResourceRspDataBoothResources != null) {
            binding.rootView.visibility = View.VISIBLE
            // GIF sources go through asGif so they animate; any other source loads as a still
            // image.
            if (ImageUtils.getImageType(boothResourceRspDataBoothResources.thumbnail) == ImageUtils.ImageType.TYPE_GIF) {
                Glide.with(this).asGif().load(boothResourceRspDataBoothResources.thumbnail)
                    .apply(ImageOptions.DEFAULT)
                    .into(binding.ivAdvert)
            } else {
                Glide.with(this).load(boothResourceRspDataBoothResources.thumbnail)
                    .apply(ImageOptions.DEFAULT)
                    .into(binding.ivAdvert)
            }
            startCountDown()
        } else {
            jumpMain()
        }
    }

    // Shows the agreement dialog when it was never agreed to or a newer version exists,
    // otherwise continues with the opening advert.
    private fun showUserPolicy() {
        // Example: the user agreed earlier at version 21 and the stored agreement now says 22, so
        // the dialog shows again with the stored text and version 22; a user who agreed and has no
        // newer stored version goes on to the advert.
        val defaultPrivacyVer = SpUtils.getInstance().getInt("user_policy_last_version")
        val currentPrivacy = SpUtils.getInstance().getString("cur_user_policy")
        var serviceAgreementRspData: ServiceAgreementRspData? = null
        if (!TextUtils.isEmpty(currentPrivacy)) {
            serviceAgreementRspData =
                Gson().fromJson(currentPrivacy, ServiceAgreementRspData::class.java)
        }
        if (SpUtils.getInstance().getBoolean("PrivacyIsAgree") && serviceAgreementRspData != null && serviceAgreementRspData.version > defaultPrivacyVer) {
            showPrivacyDialog(
                serviceAgreementRspData.title,
                serviceAgreementRspData.content,
                serviceAgreementRspData.version
            )
        } else if (!SpUtils.getInstance().getBoolean("PrivacyIsAgree")) {
            // With no stored agreement, the built-in title, text and version 21 are used.
            if (serviceAgreementRspData == null) {
                showPrivacyDialog(defaultTitle, defaultContent, defaultVersion)
            } else {
                showPrivacyDialog(
                    serviceAgreementRspData.title,
                    serviceAgreementRspData.content,
                    serviceAgreementRspData.version
                )
            }
        } else {
            showOpenAdvert()
        }
    }

    private fun startCountDown() {
        binding.tvJump.visibility = View.VISIBLE
        // Emits 0, 1, 2, 3 one second apart, the first at once, so with totalTime 3 the label and
        // onTick show 3, 2, 1, 0 and then onComplete runs.
        Observable.intervalRange(0L, totalTime + 1, 0, 1, TimeUnit.SECONDS)
            .to(LifecycleBinder.bind(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(subscription: Disposable) {
                    // Kept so onDestroy can stop the countdown.
                    disposable = subscription
                }

                override fun onNext(aLong: Long) {
                    onCountTick(aLong)
                }

                private fun onCountTick(aLong: Long) {
                    if (isIntercept) {
                        return
                    }
                    binding.tvJump.text =
                        String.format(getString(R.string.splash_jump), totalTime - aLong)
                    // The final emission gives onTick(0), the same signal jumpMain sends.
                    onSplashListener?.onTick(totalTime - aLong)
                }

                // An error in the countdown ends the splash the same way completion does, without
                // sending onTick(0).
                override fun onError(e: Throwable) {
                    if (isIntercept) {
                        return
                    }
                    finish()
                }

                override fun onComplete() {
                    if (isIntercept) {
                        return
                    }
                    finish()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown when the fragment is destroyed.
        disposable?.let {
            it.dispose()
            disposable = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view is gone while the fragment may still live; binding must not be
        // used after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the skip label a top margin for the status bar so it is not drawn underneath it.
        ImmersionBar.setTitleBarMarginTop(this, binding.tvJump)
        showUserPolicy()
        initListener()
    }

    interface OnSplashListener {
        fun onTick(time: Long)
    }

    fun showPrivacyDialog(title: String?, content: String?, version: Int) {
        // The advert area stays hidden while the dialog is up; showOpenAdvert makes it visible
        // again.
        binding.rootView.visibility = View.INVISIBLE
        bottomPopupView =
            PrivacyDialog(requireContext(), title, content, object :
                PrivacyDialog.PrivacyDialogListener {
                override fun onConfirm() {
                    bottomPopupView!!.dismiss()
                    // The agreement flag is stored before App.initAfterPrivacy() and the
                    // advert run.
                    SpUtils.getInstance().putBoolean("PrivacyIsAgree", true)
                    App.initAfterPrivacy()
                    showOpenAdvert()
                    // The agreed version is saved, so showUserPolicy asks again only when a higher
                    // stored version appears.
                    SpUtils.getInstance().putInt("user_policy_last_version", version)
                }

                override fun onDismiss() {
                    // Dismissing without agreeing closes all activities, so the app does not
                    // continue without consent.
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                }
            })
        bottomPopupView!!.show()
    }

    private fun initListener() {
        // One handler serves both views and dispatches on which view was tapped: the skip label
        // ends the splash, and the detail label opens the advert target.
        setOnClickNoRepeat(binding.tvJump, binding.tvAdvDetails) {
            when (it) {
                binding.tvJump -> {
                    jumpMain()
                }

                binding.tvAdvDetails -> {
                    jumpAdv()
                }
            }
        }
    }

    fun isFinish(): Boolean {
        return isFinish
    }

    /**
     * Holds the receiver of onTick; finish clears it.
     */
    fun setSplashListener(listener: OnSplashListener) {
        onSplashListener = listener
    }
}
