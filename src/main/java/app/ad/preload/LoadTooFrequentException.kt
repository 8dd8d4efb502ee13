package app.ad.preload

import app.error.ApiException2

/**
 * Always uses code 1002 with a fixed message.
 */
class LoadTooFrequentException : ApiException2(1002, "ad load too frequently")
