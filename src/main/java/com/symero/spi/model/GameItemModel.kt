package com.symero.spi.model

import app.schema.model.base.AbstractModel

/**
 * Items are ordered by getSort(); each implementation shown just returns getSortValue().
 */
interface GameItemModel : AbstractModel, GameAddAction {
    fun getSort(): Int
    override fun getAbstractModelId(): String

    override fun getContentId(): String

    fun getSortValue(): Int
}
