package app.wheel.model

/**
 * Fan的抽象类
 *
 */
sealed class Fan
