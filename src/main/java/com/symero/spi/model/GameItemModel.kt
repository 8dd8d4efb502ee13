/*
 * Combines DiffItem and GameAddAction with a sort value that each game list model supplies.
 */
package com.symero.spi.model

import app.diff.DiffItem

interface GameItemModel : DiffItem, GameAddAction {
    fun getSort(): Int
    override fun getAbstractModelId(): String

    override fun getContentId(): String

    fun getSortValue(): Int
}
