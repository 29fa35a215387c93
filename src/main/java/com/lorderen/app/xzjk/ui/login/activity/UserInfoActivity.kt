/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, mobile and
 * real-name status. Every value displayed is read from UserSession in refreshView. Edits go to
 * mViewModel, through updateUserInfo for gender and birthday and uploadImg for the avatar.
 * onResume asks the view model for fresh user info, and each true emitted on requestSuccess
 * redraws the page. Picker and dialog results come back through BirthdaySelectListener,
 * CameraResultListener and GalleryResultListener, which call back into this activity.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityUserInfoBinding
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.model.request.UpdateUserInfoReq
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.login.viewmodel.UserInfoViewModel
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.helper.PermissionManager
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.util.StringResUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.lorderen.trackbase.engine.CompressEngineBridge
import com.lorderen.trackbase.engine.CropEngineFactory
import com.lorderen.trackbase.engine.ImageEngineFactory
import com.lorderen.app.xzjk.ui.travel.callbacks.PermissionCallback
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.dialogx.util.TextInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 用户中心页面
 */

class UserInfoActivity: BaseActivity<UserInfoViewModel, ActivityUserInfoBinding>() {
    /**
     * onActivityResult checks this request code before it copies a returned nickName extra into
     * the nickname row.
     */
    val request_code_backup_nickname = 1000
    /**
     * These row views are null until initView copies them from mBinding, so every use goes through
     * ?.
     */
    var mTvNickname: CommonTextViewBar? = null
    var mTvGender: CommonTextViewBar? = null
    var mTvBirthday: CommonTextViewBar? = null
    var mTvMobile: CommonTextViewBar? = null
    var mTvRealname: CommonTextViewBar? = null
    var mTvLogout: ShapeButton? = null

    /**
     * These gender codes are stored in UserSession and sent as UpdateUserInfoReq.gender. The
     * gender getter maps them back to display text.
     */
    companion object {
        @JvmStatic
        val MALE: String = "1"
        @JvmStatic
        val FAMALE: String = "2"

        fun start(context: Context) {
            val starter = Intent(context, UserInfoActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Caches the rows and draws the page once from the current session data, so there is content
     * before the fetch started in onResume returns.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("个人信息")
        getTitleBar()?.setLineVisible(false)
        mTvNickname = mBinding.llNickname
        mTvGender = mBinding.llGender
        mTvBirthday = mBinding.llBirthday
        mTvMobile = mBinding.llMobile
        mTvRealname = mBinding.llRealname
        mTvLogout = mBinding.tvLogout
        refreshView()
    }

    /**
     * Runs again each time the page returns to the front, so changes made on the nickname,
     * identity or real-name pages appear after the next requestSuccess.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getUserInfo()
    }

    /**
     * 展示用户信息
     */
    fun refreshView() {
        // The avatar is circle-cropped. The no_login_img placeholder shows while the image loads
        // and replaces it if loading fails.
        Glide.with(this)
            .load(UserSession.getAvatar())
            .placeholder(R.mipmap.no_login_img)
            .error(R.mipmap.no_login_img)
            .transform(CircleCrop())
            .into(mBinding.tvRightImg)
        // When the nickname is empty, the row shows the masked mobile after
        // PhoneHelper.encryptPhone instead.
        mTvNickname?.setRightText(if (TextUtils.isEmpty(UserSession.getNickName())) PhoneHelper.encryptPhone(UserSession.getMaskedMobile()) else UserSession.getNickName())
        mTvGender?.setRightText(gender)
        // Only null falls back to 未设置. An empty string is passed through unchanged.
        mTvBirthday?.setRightText(
            UserSession.getBirthday() ?: "未设置"
        )
        // This row uses the mobile field from loadUser, not the masked value used for the nickname
        // fallback.
        val mobile = UserSession.loadUser().mobile
        mTvMobile?.setRightText(
            if (StringResUtils.isEmpty(mobile)) "未设置" else mobile
        )
        // Only the exact string "true" counts as verified. Any other value, including null, shows
        // 未认证.
        mTvRealname?.setRightText(if (UserSession.loadUser().realName == "true") "已认证" else "未认证")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored. A null data intent passes null
        // text to the row.
        if (resultCode == RESULT_OK) {
            if (requestCode == request_code_backup_nickname) {
                mBinding.llNickname.setRightText(data?.getStringExtra("nickName"))
            }
        }
    }

    override fun onRequestSuccess() {
        // Only true redraws the page. false leaves the current display as it is.
        mViewModel.requestSuccess.observe(this) { aBoolean ->
            if (aBoolean!!) {
                refreshView()
            }
        }
    }

    override fun onBindViewClick() {
        // One no-repeat click handler serves all seven rows and picks the action by comparing view
        // identity.
        setOnClickNoRepeat(mBinding.llHead, mBinding.llNickname, mBinding.llGender, mBinding.llBirthday,
            mBinding.tvLogout, mBinding.llRealname, mBinding.llMobile
        ) {
            if (it === mBinding.llHead) {
                selectPhoto()
            } else if (it === mBinding.llNickname) {
                EditNickNameActivity.start(this)
            } else if (it === mBinding.llGender) {
                // Index 0 is male and any other index is female. The row text changes at once,
                // before the request finishes, and refreshView later redraws it from the session.
                BottomMenu.show(arrayOf("男", "女"))
                    .setCancelable(true)
                    .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
                    .setCancelButton("取消")
                    .setOnMenuItemClickListener(OnMenuItemClickListener<BottomMenu> { _, _, index ->
                        if (index == 0) {
                            mTvGender?.setRightText("男")
                            // Unlike the birthday path, this sends a request even when the chosen
                            // gender equals the stored one.
                            changeGender(MALE)
                        } else {
                            mTvGender?.setRightText("女")
                            changeGender(FAMALE)
                        }
                        false
                    })
            } else if (it === mBinding.llBirthday) {
                // 选择生日
                var year = 1930
                var month = 1
                var day = 1
                // The birthday is expected as yyyy-MM-dd. If it is missing, today's date is used.
                // If parsing fails partway, the fields already read are kept: for "1995-xx" the
                // year becomes 1995 and month and day stay 1, while "1995-07-03" gives 1995, 7, 3.
                try {
                    var date = UserSession.getBirthday()
                    if (TextUtils.isEmpty(date)) {
                        date =
                            DateUtils.formatDate(Date(), SimpleDateFormat("yyyy-MM-dd"))
                    }
                    val ymd = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    year = ymd[0].toInt()
                    month = ymd[1].toInt()
                    day = ymd[2].toInt()
                } catch (e: Exception) {
                }
                // The picker opens at the parsed or default date. The chosen date reaches
                // changeBirthDay through BirthdaySelectListener.
                DatePickerDialog.build()
                    .setTitle("选择生日日期")
                    .setMinTime(DateUtils.getCalendarField(1) - 110, 1, 1)
                    .setMaxTime(DateUtils.getCalendarField(1), DateUtils.getCalendarField(2) + 1, DateUtils.getCalendarField(5))
                    .setDefaultSelect(year, month, day)
                    .show(BirthdaySelectListener(this))
            } else if (it === mBinding.llMobile) {
                // 修改手机号
                val mobile = UserSession.loadUser().mobile
                // With no bound mobile, the user goes straight to IdentityAuthActivity in
                // CHANGE_MOBILE mode. Otherwise a dialog shows the number, and its second button
                // opens the same page.
                if (StringResUtils.isEmpty(mobile)) {
                    IdentityAuthActivity.start(
                        this, UserSession.getMaskedMobile(),
                        "CHANGE_MOBILE"
                    )
                } else {
                    showMessageDialog(
                        "您的账号已绑定手机号", mobile,
                        "确定", {}, "更换手机号",
                        { IdentityAuthActivity.start(
                            this@UserInfoActivity, UserSession.getMaskedMobile(),
                            "CHANGE_MOBILE"
                        ) }, false
                    )
                }
            } else if (it === mBinding.llRealname) {
                // 实名
                if (UserSession.loadUser().realName == "true") {
                    RealNameInfoActivity.start(this)
                } else {
                    RealNameBindActivity.launch(this)
                    EventTracker.trackEvent("c_personal_check")
                }
            } else if (it === mBinding.tvLogout) {
            }
        }
    }

    /**
     * The request carries only gender. Other UpdateUserInfoReq fields keep their default values.
     */
    private fun changeGender(i: String) {
        val req = UpdateUserInfoReq()
        req.gender = i
        mViewModel.updateUserInfo(req)
    }

    /**
     * Public because BirthdaySelectListener calls it with the picker's date string.
     */
    fun changeBirthDay(i: String) {
        val req = UpdateUserInfoReq()
        req.birthday = i
        mViewModel.updateUserInfo(req)
    }

    /**
     * 获取性别对应的汉字
     *
     * @return 性别汉字
     */
    private val gender: String
        get() {
            // An empty or unrecognised code shows 未设置. For example, "1" gives 男, "2" gives 女 and
            // "3" gives 未设置.
            var genderText = "未设置"
            if (!TextUtils.isEmpty(UserSession.getGender())) {
                if (UserSession.getGender() == MALE) {
                    genderText = "男"
                } else if (UserSession.getGender() == FAMALE) {
                    genderText = "女"
                }
            }
            return genderText
        }

    private fun selectPhoto() {
        // Index 0 opens the camera and index 1 opens the gallery. Each first asks for the
        // permissions it needs, and the picked image reaches uploadImg through its result
        // listener.
        BottomMenu.show(arrayOf(getString(R.string.take_photo), getString(R.string.album)))
            .setCancelable(true)
            .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setCancelButton(getString(R.string.cancel))
            .setOnMenuItemClickListener(OnMenuItemClickListener<BottomMenu> { _, _, index ->
            if (index == 0) {
                PermissionManager.getInstance().requestPermissionsDefault(this@UserInfoActivity, StringResUtils.getString(R.string.permission_get_camera), object : PermissionCallback() {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // all is true only when every requested permission was granted. Otherwise
                        // a dialog offers to open the app's system settings page.
                        if (all) {
                            // A camera capture passes through the compress and crop engines before
                            // CameraResultListener receives it.
                            PictureSelector.create(this@UserInfoActivity.getContext())
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(CompressEngineBridge.create())
                                .setCropEngine(CropEngineFactory.create())
                                .forResult(CameraResultListener(this@UserInfoActivity))
                        } else {
                            this@UserInfoActivity.showMessageDialog(
                                getString(R.string.tip),
                                getString(R.string.permission_open_camera), getString(R.string.open),
                                { PermissionUtils.launchAppDetailsSettings() }, getString(R.string.cancel),
                                {}, true
                            )
                        }
                    }
                }, Manifest.permission.CAMERA)
            }
            if (index == 1) {
                PermissionManager.getInstance()
                    .requestPermissionsDefault(this@UserInfoActivity, StringResUtils.getString(R.string.permission_get_camera_storage), object : PermissionCallback() {
                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                if (all) {
                                    // The gallery allows a single selection with no camera tile,
                                    // so GalleryResultListener reads its first item.
                                    PictureSelector.create(this@UserInfoActivity.getContext())
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(ImageEngineFactory.create())
                                        .setCompressEngine(CompressEngineBridge.create())
                                        .setCropEngine(CropEngineFactory.create())
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .isDisplayCamera(false)
                                        .forResult(GalleryResultListener(this@UserInfoActivity))
                                } else {
                                    this@UserInfoActivity.showMessageDialog(
                                        getString(R.string.tip),
                                        getString(R.string.permission_open_external_storage),
                                        getString(R.string.open),
                                        { PermissionUtils.launchAppDetailsSettings() },
                                        getString(R.string.cancel),
                                        {},
                                        true
                                    )
                                }
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
            }
            false
        })
    }
}
