package com.lorderen.trackbase.agreement

/**
 * The agreement and notice pages, on the documents host that the splash privacy text links to.
 * The getters under several names are the ones the screens call.
 */
enum class AgreementUrls(private val path: String) {
    SERVICE("agreement/service/index.html"),
    PRIVACY("agreement/privacy/index.html"),
    AUTH("agreement/auth/index.html"),
    REAL_NAME("agreement/real-name/index.html"),
    RIDE_GUIDE("agreement/ride-guide/index.html"),
    CAR_RENTAL("agreement/car-rental/index.html"),
    CHARTERED_BUS("agreement/chartered-bus/index.html"),
    PERSONAL_CHARTER("agreement/personal-charter/index.html"),
    COLLECTED_INFORMATION("agreement/collected-information/index.html"),
    SHARED_INFORMATION("agreement/shared-information/index.html"),
    FANS_SERVICE("agreement/fans-service/index.html");

    fun getUrl(): String = buildUrl(path)

    companion object {
        const val BASE_URL = "https://docs.example/"

        /** A path on the documents host; a full URL stays as it is. */
        @JvmStatic
        fun buildUrl(path: String): String =
            if (path.startsWith("http://") || path.startsWith("https://")) path else BASE_URL + path.trimStart('/')

        @JvmStatic fun getServiceAgreementUrl() = SERVICE.getUrl()
        @JvmStatic fun serviceUrl() = SERVICE.getUrl()
        @JvmStatic fun serviceAgreement() = SERVICE.getUrl()
        @JvmStatic fun protocolUrl() = SERVICE.getUrl()
        @JvmStatic fun getUserAgreementUrl() = SERVICE.getUrl()
        @JvmStatic fun getUserAgreementPageUrl() = SERVICE.getUrl()
        @JvmStatic fun getPrivacyPolicyUrl() = PRIVACY.getUrl()
        @JvmStatic fun getPrivacyPolicyPageUrl() = PRIVACY.getUrl()
        @JvmStatic fun privacyUrl() = PRIVACY.getUrl()
        @JvmStatic fun privacyPolicy() = PRIVACY.getUrl()
        @JvmStatic fun getAuthAgreementUrl() = AUTH.getUrl()
        @JvmStatic fun getRealNameInstructionsUrl() = REAL_NAME.getUrl()
        @JvmStatic fun getRideGuideUrl() = RIDE_GUIDE.getUrl()
        @JvmStatic fun getCarRentalAgreementUrl() = CAR_RENTAL.getUrl()
        @JvmStatic fun getCharteredBusAgreementUrl() = CHARTERED_BUS.getUrl()
        @JvmStatic fun getPersonalCharterAgreementUrl() = PERSONAL_CHARTER.getUrl()
        @JvmStatic fun collectedPersonalInformationUrl() = COLLECTED_INFORMATION.getUrl()
        @JvmStatic fun sharedPersonalInformationUrl() = SHARED_INFORMATION.getUrl()
    }
}
