/*
 * Captures the generic type List<AdItemConfig> so that Gson can parse the JSON array in
 * ListAdItemConfigToString.
 */
package com.symero.spi.dao

import com.symero.spi.model.AdItemConfig

class AdItemConfigListTypeToken : com.google.gson.reflect.TypeToken<List<AdItemConfig>>()
