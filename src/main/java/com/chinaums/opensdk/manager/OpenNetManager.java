/*
 * Keeps the SDK's network settings in one process-wide singleton. Builder gathers them, and init()
 * rejects a missing context or an empty clientId, pkMod or pkExp. The OpenNetManager(Builder)
 * constructor then copies every value into the shared object from getInstance() and builds the
 * user agent string from that object. Getters fill in defaults for unset strings: AppUtils values
 * for app name and version, a fixed client type, and an environment-selected platform URL. When no
 * loading widget or toast was supplied, the getters create OpenNetDefaultImpl objects on first use
 * and cache them.
 */
package com.chinaums.opensdk.manager;

import android.content.Context;

import com.chinaums.opensdk.cons.OpenEnv;
import com.chinaums.opensdk.net.ILoadingWidget;
import com.chinaums.opensdk.net.IProcessLoginTimeout;
import com.chinaums.opensdk.net.IProcessSessionInvalid;
import com.chinaums.opensdk.net.IProcessUserInvalid;
import com.chinaums.opensdk.net.IToast;
import com.chinaums.opensdk.net.OpenNetDefaultImpl;
import com.chinaums.opensdk.net.action.model.ExternalSession;
import com.chinaums.opensdk.util.AppUtils;
import com.chinaums.opensdk.util.UmsLog;
import com.chinaums.opensdk.util.UmsStringUtils;

/**
 * 提供公众平台的基础资源管理，包括资源的初始化，默认的第三方封装请求实现逻辑。<br/>
 */
public class OpenNetManager
{
    /**
     * Lazily created by getInstance() and filled in by the Builder-based constructor; the getters
     * read this shared object when called through getInstance().
     */
    private static OpenNetManager instance;
    private Context context;
    private String clientId;
    private String pkExp;
    private String pkMod;
    private String openPlatformUrl;
    /**
     * 终端类型
     */
    private String clientType;
    /**
     * 客户端版本号
     */
    private String clientVersion;
    /**
     * 客户端名称
     */
    private String appName;
    /**
     * Key used instead of pkExp/pkMod when isUseSM is set, per the getter comment; Builder.init()
     * does not require it.
     */
    private String pkSM;
    /**
     * Computed once, at the end of the Builder-based constructor; it is not refreshed if the
     * setters' source values change later.
     */
    private String userAgent;
    /**
     * 加载中，你可以自定义实现
     */
    private ILoadingWidget dialogWidget;
    /**
     * 提示框展示，你可以自定义实现
     */
    private IToast toastView;
    /**
     * 账户无效情况下的处理，你可以自定义实现
     */
    private IProcessUserInvalid processUserInvalid;
    /**
     * session无效情况下的处理，你可以自定义实现
     */
    private IProcessSessionInvalid processSessionInvalid;
    /**
     * 登录超时情况处理，你可以自定义实现
     */
    private IProcessLoginTimeout processLoginTimeout;
    /**
     * 外部session传递
     */
    private ExternalSession externalSession;

    /**
     * 会话失效是否自行处理
     */
    private boolean sessionTimeOutSelfProcess;

    /**
     * 是否使用国密算法
     */
    private boolean isUseSM;

    /**
     * Builds "UmsOpenCore/1.0.0 id/type/version" from the getters, so unset parts take their
     * defaults: clientId "c1" with no clientType or version gives "UmsOpenCore/1.0.0
     * c1/ANDROIDPHONE/" followed by AppUtils' version name. Any exception is logged and the user
     * agent becomes null.
     */
    private String createUserAgent(Context context) {
        try {
            return "UmsOpenCore/1.0.0 " + getClientId() + "/" + getClientType() + "/" + getClientVersion();
        }
        catch (Exception e) {
            UmsLog.e("", e);
            return null;
        }
    }
    /**
     * Collects configuration; the constructor takes the four required values and the setters
     * return the builder for chaining, ending with init().
     */
    public static final class Builder
    {
        private final Context context;
        private String openPlatformUrl;
        private ILoadingWidget dialogWidget;
        private String pkExp;
        private String pkMod;
        private String pkSM;
        private String clientId;
        private String clientType;
        private String clientVersion;
        private String appName;
        private IToast toastView;
        private IProcessUserInvalid processUserInvalid;
        private IProcessSessionInvalid processSessionInvalid;
        private IProcessLoginTimeout processLoginTimeout;
        private ExternalSession externalSession;
        private boolean sessionTimeOutSelfProcess;
        /**
         * Defaults to false, so the non-SM keys pkExp/pkMod are the ones in effect unless
         * setIsUseSM(true) is called.
         */
        private boolean isUseSM = false;

        public Builder(Context context, String clientId, String pkExp, String pkMod) {
            this.context = context;
            this.clientId = clientId;
            this.pkMod = pkMod;
            this.pkExp = pkExp;
        }

        /**
         * Checks run in order context, clientId, pkMod, pkExp, and the first failure throws
         * IllegalStateException. For strings, failure means UmsStringUtils.isEmpty returned true.
         * No optional field is checked.
         */
        public OpenNetManager init() {
            if(this.context == null) {
                throw new IllegalStateException("context param cannot be \"\" or null");
            } else if(UmsStringUtils.isEmpty(this.clientId)) {
                throw new IllegalStateException("clientId param cannot be \"\" or null");
            } else if(UmsStringUtils.isEmpty(this.pkMod)) {
                throw new IllegalStateException("pkMod param cannot be \"\" or null");
            } else if(UmsStringUtils.isEmpty(this.pkExp)) {
                throw new IllegalStateException("pkExp param cannot be \"\" or null");
            } else {
                return new OpenNetManager(this);
            }
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setClientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Builder setDialogWidget(ILoadingWidget dialogWidget) {
            this.dialogWidget = dialogWidget;
            return this;
        }

        public Builder setExternalSession(ExternalSession externalSession) {
            this.externalSession = externalSession;
            return this;
        }

        /**
         * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed
         * into the primitive field.
         */
        public Builder setIsUseSM(Boolean isUseSM) {
            this.isUseSM = isUseSM;
            return this;
        }

        public Builder setOpenPlatformUrl(String openPlatformUrl) {
            this.openPlatformUrl = openPlatformUrl;
            return this;
        }

        public Builder setPkSM(String pkSM) {
            this.pkSM = pkSM;
            return this;
        }

        public Builder setProcessLoginTimeout(IProcessLoginTimeout processLoginTimeout) {
            this.processLoginTimeout = processLoginTimeout;
            return this;
        }

        public Builder setProcessSessionInvalid(IProcessSessionInvalid processSessionInvalid) {
            this.processSessionInvalid = processSessionInvalid;
            return this;
        }

        public Builder setProcessUserInvalid(IProcessUserInvalid processUserInvalid) {
            this.processUserInvalid = processUserInvalid;
            return this;
        }

        public Builder setSessionTimeOutSelfProcess(boolean sessionTimeOutSelfProcess) {
            this.sessionTimeOutSelfProcess = sessionTimeOutSelfProcess;
            return this;
        }

        public Builder setToastView(IToast toastView) {
            this.toastView = toastView;
            return this;
        }

    }

    /**
     * @param builder OpenSDK构建参数
     */
    public OpenNetManager(Builder builder) {
        // Each value goes into the singleton from getInstance(), not into the object being
        // constructed, and the getters read whichever object they are called on. Fields are
        // written before the user agent line so that createUserAgent sees the new clientId, type
        // and version.
        this.getInstance().context = builder.context;
        this.getInstance().openPlatformUrl = builder.openPlatformUrl;
        this.getInstance().dialogWidget = builder.dialogWidget;
        this.getInstance().pkMod = builder.pkMod;
        this.getInstance().pkExp = builder.pkExp;
        this.getInstance().pkSM = builder.pkSM;
        this.getInstance().clientId = builder.clientId;
        this.getInstance().clientType = builder.clientType;
        this.getInstance().clientVersion = builder.clientVersion;
        this.getInstance().appName = builder.appName;
        this.getInstance().toastView = builder.toastView;
        this.getInstance().processUserInvalid = builder.processUserInvalid;
        this.getInstance().processSessionInvalid = builder.processSessionInvalid;
        this.getInstance().processLoginTimeout = builder.processLoginTimeout;
        this.getInstance().externalSession = builder.externalSession;
        this.getInstance().sessionTimeOutSelfProcess = builder.sessionTimeOutSelfProcess;
        this.getInstance().isUseSM = builder.isUseSM;
        // 用已写入单例的配置生成UserAgent
        this.getInstance().userAgent = this.getInstance().createUserAgent(builder.context);
    }


    public OpenNetManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the instance starts with
     * all fields unset until a Builder-based constructor fills it.
     */
    public static synchronized OpenNetManager getInstance() {
        if(instance == null) {
            instance = new OpenNetManager();
        }

        return instance;
    }

    /**
     * Creates and caches a default implementation when none was configured; this check is not
     * synchronized.
     */
    public ILoadingWidget getDialogWidget() {
        if(this.dialogWidget == null) {
            this.dialogWidget = new OpenNetDefaultImpl();
        }

        return this.dialogWidget;
    }

    /**
     * Same lazy default as getDialogWidget, but a separate OpenNetDefaultImpl object is created
     * for the toast.
     */
    public IToast getToastView() {
        if(this.toastView == null) {
            this.toastView = new OpenNetDefaultImpl();
        }

        return this.toastView;
    }


    /**
     * A non-empty system property "ums.open.url" overrides everything. Otherwise the host depends
     * on OpenEnv's current environment: PROD and UAT each have their own, and every other
     * environment shares the default branch. It is used only when no URL was set on the Builder.
     */
    private String getDefaultOpenPlatformUrl() {
        // The system property ums.open.url points the platform at this machine; unset, the hosts below.
        String url = System.getProperty("ums.open.url", "");
        if (UmsStringUtils.isNotEmpty(url)) {
            return url;
        }
        switch (OpenEnv.getCurrentEnvironment()) {
            case PROD:
                url = "https://phone-platform.example";
                break;
            case UAT:
                url = "http://203.0.113.1:9006/api-portal-phone";
                break;
            default:
                url = "http://203.0.113.2:29014/api-portal-phone";
                break;
        }
        return url;
    }

    /**
     * 应用名称
     * @return
     */
    public String getAppName() {
        // Falls back to AppUtils with the stored context, so the fallback depends on the context
        // passed to the Builder.
        return UmsStringUtils.isNotEmpty(this.appName)?this.appName: AppUtils.getAppName(context);
    }


    /**
     * 客户端标识
     * @return
     */
    public String getClientId() {
        return UmsStringUtils.isNotEmpty(this.clientId)?this.clientId:"";
    }

    /**
     * 终端类型
     * @return
     */
    public String getClientType() {
        return UmsStringUtils.isNotEmpty(this.clientType)?this.clientType:"ANDROIDPHONE";
    }

    /**
     * 客户端版本号
     * @return
     */
    public String getClientVersion() {
        // An unset version is read from the app through AppUtils and the stored context, as in
        // getAppName.
        return UmsStringUtils.isNotEmpty(this.clientVersion)?this.clientVersion: AppUtils.getVersionName(context);
    }

    public Context getContext(){
        return context;
    }

    public ExternalSession getExternalSession(){
        return externalSession;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsUseSM(){
        return isUseSM;
    }

    public String getOpenPlatformUrl() {
        // Re-evaluated on each call, so a change to the system property or the environment takes
        // effect when no explicit URL was configured.
        return UmsStringUtils.isNotEmpty(this.openPlatformUrl)?this.openPlatformUrl:this.getDefaultOpenPlatformUrl();
    }

    /**
     * 返回密钥指数
     *
     * @return 密钥指数
     */
    public String getPkExp() {
        return UmsStringUtils.isNotEmpty(this.pkExp) ? this.pkExp : "";
    }

    /**
     * 返回密钥模数
     *
     * @return 密钥模数
     */
    public String getPkMod() {
        return UmsStringUtils.isNotEmpty(this.pkMod) ? this.pkMod : "";
    }

    /**
     * 返回国密算法加签密钥
     *
     * @return 密钥
     */
    public String getPkSM() {
        return UmsStringUtils.isNotEmpty(this.pkSM) ? this.pkSM : "";
    }


    public IProcessLoginTimeout getProcessLoginTimeout(){
        return processLoginTimeout;
    }

    public IProcessSessionInvalid getProcessSessionInvalid(){
        return processSessionInvalid;
    }

    public IProcessUserInvalid getProcessUserInvalid() {
        return processUserInvalid;
    }

    public String getUserAgent(){
        return userAgent;
    }
    /**
     * When true, the caller handles session expiry itself. It is read here as a plain flag, with
     * no link to processSessionInvalid.
     */
    public boolean isSessionTimeOutSelfProcess(){
        return sessionTimeOutSelfProcess;
    }
}
