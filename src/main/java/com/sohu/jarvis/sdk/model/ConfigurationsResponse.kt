/*
 * Serializable response carrying a status code, a message and a list of ContentData groups;
 * @JvmField exposes the fields directly to Java.
 */
package com.sohu.jarvis.sdk.model

import java.io.Serializable

data class ConfigurationsResponse(@JvmField var code: Int = 0,
                                  @JvmField var message: String,
                                  @JvmField var content: List<ContentData>) :
        Serializable
