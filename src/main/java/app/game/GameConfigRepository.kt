/*
 * Reads bundled JSON configuration from raw resources and parses it with the shared Gson instance.
 * A file is read and parsed on the first access to its lazy, and the parsed model is then reused.
 * The use block closes each resource stream.
 */
package app.game

import app.network.ApiGateway
import com.symero.SymeRoApplication
import com.symero.spi.model.DiceSkinListModel
import com.symero.spi.model.GameResConfigModel
import com.symero.spi.model.ScratchGroupConfig
import com.symero.spi.model.ScratchItemsModel
import games.money.free.rewards.lucky.dice.R

import java.io.InputStreamReader

object GameConfigRepository {

    private val gameResConfigLazy = lazy {
        SymeRoApplication.instance.resources.openRawResource(R.raw.game_group_config)
            .use { InputStreamReader(it).readText() }.let {
                ApiGateway.gson.fromJson(it, GameResConfigModel::class.java)
            }
    }

    private val scratchItemsLazy = lazy {
        SymeRoApplication.instance.resources.openRawResource(R.raw.game_item_config)
            .use { InputStreamReader(it).readText() }.let {
                ApiGateway.gson.fromJson(it, ScratchItemsModel::class.java)
            }
    }

    private val diceSkinListLazy = lazy {
        SymeRoApplication.instance.resources.openRawResource(R.raw.dice_skin_list)
            .use { InputStreamReader(it).readText() }.let {
                ApiGateway.gson.fromJson(it, DiceSkinListModel::class.java)
            }
    }

    val getGameResConfig: GameResConfigModel
        get() = gameResConfigLazy.value

    val getScratchItems: ScratchItemsModel
        get() = scratchItemsLazy.value

    fun findScratchGroup(groupId: String): ScratchGroupConfig? {
        // Maps a non-negative id into 1..50, so "73" gives 73 % 50 + 1 = 24. A non-numeric id
        // throws NumberFormatException, and when no config has the mapped id the result is null.
        val id = (groupId.toInt() % 50 + 1).toString()
        return getGameResConfig.scratchGroupConfigs.firstOrNull { it.groupId == id }
    }
}
