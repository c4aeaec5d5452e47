package com.lanretro.nlt.internal.cloudconnect

import com.google.gson.reflect.TypeToken

/**
 * A parameterized type used to convert between a json and List&lt;String&gt;.
 */
internal class DomainRegexListType : TypeToken<kotlin.collections.List<String?>?>()
