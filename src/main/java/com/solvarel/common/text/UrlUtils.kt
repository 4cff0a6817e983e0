package com.solvarel.common.text

object UrlUtils {

    private val urlSchemes = listOf("http://", "https://")

    fun ensureUrl(string: String): String {
        for (scheme in urlSchemes) {
            if (string.startsWith(scheme)) {
                return string
            }
        }
        return "https://$string"
    }

}
