/*
 * Pairs a wheel play result with the cost paid for that spin.
 */
package app.roulette

import com.symero.spi.model.NodelInfo
import com.symero.spi.model.WheelPlayResultInfo

data class WheelPlayResultModel(var info: WheelPlayResultInfo, var cost: NodelInfo)
