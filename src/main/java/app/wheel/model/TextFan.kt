package app.wheel.model

/**
 * 一行Fan
 *
 */

class TextFan constructor(var txt: String) : Fan()
