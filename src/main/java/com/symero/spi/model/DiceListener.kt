/*
 * Declares callbacks for dice outcomes: ten methods each receive a DiceGiftModel, and
 * onRollFinished takes no argument. Nothing here fixes which callback is called or when.
 */
package com.symero.spi.model

interface DiceListener {
  fun onDrawChest(giftModel: DiceGiftModel)

  fun onDrawEgg(giftModel: DiceGiftModel)

  fun onDrawRoadblock(giftModel: DiceGiftModel)

  fun onDrawFist(giftModel: DiceGiftModel)

  fun onDrawQuestion(giftModel: DiceGiftModel)

  fun onDrawEmpty(giftModel: DiceGiftModel)

  fun onDrawStar(giftModel: DiceGiftModel)

  fun onRollFinished()

  fun onLevelFinished(giftModel: DiceGiftModel)

  fun onDrawCash(giftModel: DiceGiftModel)

  fun onDrawToken(giftModel: DiceGiftModel)
}
