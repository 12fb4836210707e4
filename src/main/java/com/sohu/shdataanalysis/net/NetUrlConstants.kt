package com.sohu.shdataanalysis.net

/**
 * Upload URLs. The host is taken from setBaseUrl, else from the system property
 * "shdataanalysis.baseUrl", else the release or test default.
 */
object NetUrlConstants {
    private const val RELEASE_BASE_URL = "https://analysis.example"
    private const val TEST_BASE_URL = "https://analysis-test.example"

    @JvmStatic
    var isTestMode = false

    private var baseUrl: String? = null

    @JvmStatic
    fun setBaseUrl(url: String?) {
        // Trailing slashes are stripped so paths like "/sa" join with a single slash. Null clears
        // the value and falls back to the property.
        baseUrl = url?.trimEnd('/')
    }

    /**
     * Resolved on every call, so a change of mode or property applies to the next URL built.
     */
    private fun base(): String = baseUrl
        ?: System.getProperty("shdataanalysis.baseUrl")?.trimEnd('/')
        ?: if (isTestMode) TEST_BASE_URL else RELEASE_BASE_URL

    /** action events */
    @JvmStatic
    fun getSaUrl(): String = base() + "/sa"

    /** action events, batch upload */
    @JvmStatic
    fun getSaBackupUrl(): String = base() + "/sa/backup"

    /** exposure and click events */
    @JvmStatic
    fun getSeUrl(): String = base() + "/se"

    /** page views */
    @JvmStatic
    fun getSvUrl(): String = base() + "/sv"
}
