package com.symero.spi.dao

import app.dao.meta.BaseEntity
import io.objectbox.annotation.Entity

// 广告请求的冷却时间记录
@Entity
data class AdIntervalModel(
    // 广告平台, 必选
    val adPatform: String = "facebook",

    // 时间间隔范围
    val minNextRequestInterval: Long = 0,

    // 广告位ID。可选
    val adPlacementId: String?,

    // 最后一次失败时间，必填
    val lastErrorTimes: Long,

    override var id: Long = 0
) : BaseEntity
