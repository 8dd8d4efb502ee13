package app.wheel.model

/**
 * 图标Fan
 *
 */
class IconFan constructor(var icon: Int) : Fan()
