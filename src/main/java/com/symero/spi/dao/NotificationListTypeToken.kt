/*
 * Captures List<NotificationModel> so Gson can deserialize into that generic type.
 */
package com.symero.spi.dao

import com.symero.spi.model.NotificationModel

import com.google.gson.reflect.TypeToken

class NotificationListTypeToken : TypeToken<List<NotificationModel>>() {}
