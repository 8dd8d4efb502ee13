/*
 * Captures the generic type List<NodelInfo> so that Gson can parse the JSON array in
 * ListNodeInfoToString.
 */
package com.symero.spi.dao

import com.symero.spi.model.NodelInfo

class NodeInfoListTypeToken : com.google.gson.reflect.TypeToken<List<NodelInfo>>()
