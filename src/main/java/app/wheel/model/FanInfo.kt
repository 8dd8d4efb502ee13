package app.wheel.model

/**
 * Fan 简单数据对象类
 * [minAngle] 该扇区的最小角度
 * [maxAngle] 该扇区的最大角度
 */
data class FanInfo(var minAngle: Float, var maxAngle: Float, var element: LuckyWheelFan)
