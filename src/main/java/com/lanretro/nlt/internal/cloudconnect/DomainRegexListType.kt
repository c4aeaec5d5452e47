package com.lanretro.nlt.internal.cloudconnect

import e.f.e.u.a_2

/**
 * A parameterized type used to convert between a json and List&lt;String&gt;.
 */
internal class DomainRegexListType : a_2<kotlin.collections.List<String?>?>()
