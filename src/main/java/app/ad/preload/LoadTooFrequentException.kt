/*
 * Signals a rejected load with the fixed code 1002.
 */
package app.ad.preload

import app.error.ApiException

class LoadTooFrequentException : ApiException(1002, "ad load too frequently")
