/*
 * Plays short sound effects through one SoundPool, keyed by the SOUND_* index constants.
 * loadSounds must run first: it builds the pool, maps each index to a raw resource, and stores the
 * sample id that load returns for that index. play looks up that sample id, starts it unless sound
 * is switched off, and records the returned stream id per index so that stop can halt it later.
 * The on/off flag starts from a stored preference and can be changed with setSoundEnabled.
 */
package app.common

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import androidx.core.util.remove
import karma.app.LocalPrefs
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R

object AnalyticsTracker : SoundPool.OnLoadCompleteListener
{
    const val SOUND_DICE_ROLL = 0
    const val SOUND_DICE_WALK = 1
    const val SOUND_DICE_CHEST = 2
    const val SOUND_REWARD_COIN = 3
    const val SOUND_REWARD_COIN_UPWARDS = 4
    const val SOUND_REWARD_SPIN = 5
    const val SOUND_PLAY_SLOTS = 6
    const val SOUND_REWARD_COIN_UPWARDS_TOGETHER = 7
    const val SOUND_CLICK_BUTTON = 8

    // Maps each index to the stream id of its latest successful play; a newer play of the same
    // index overwrites the entry.
    private val playingStreams = SparseIntArray()

    // Assigned only in loadSounds; using play or stop before that throws, because the lateinit
    // pool is uninitialized.
    private lateinit var mSoundPool: SoundPool
    private val resourceIds = SparseIntArray()

    // Despite its name, this maps each index to the sample id returned by SoundPool.load, which
    // play passes to SoundPool.play.
    private val streamIds = SparseIntArray()
    // Read once, when the object is first used, with true passed as the default.
    private var soundEnabled = LocalPrefs.getBoolean2("key_switch_sound", true)

    fun loadSounds()
    {
        // Uses the music stream type and allows at most ten sounds to play at once.
        mSoundPool = SoundPool.Builder().setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).setMaxStreams(10).build()

        mSoundPool.setOnLoadCompleteListener(this)

        resourceIds.put(SOUND_DICE_ROLL, R.raw.audio_dice_roll)
        resourceIds.put(SOUND_DICE_WALK, R.raw.audio_dice_walk)
        resourceIds.put(SOUND_DICE_CHEST, R.raw.audio_dice_chest)
        resourceIds.put(SOUND_REWARD_COIN, R.raw.audio_reward_coin)

        resourceIds.put(SOUND_REWARD_COIN_UPWARDS, R.raw.audio_reward_coin_upwards)
        resourceIds.put(SOUND_REWARD_SPIN, R.raw.audio_reward_spin)
        resourceIds.put(SOUND_PLAY_SLOTS, R.raw.audio_play_slots)

        resourceIds.put(SOUND_REWARD_COIN_UPWARDS_TOGETHER, R.raw.audio_reward_coin_upwards_together)
        resourceIds.put(SOUND_CLICK_BUTTON, R.raw.audio_click_button)

        // Loading is asynchronous, so playing a sample before its load completes may produce no
        // stream.
        streamIds.put(SOUND_DICE_ROLL, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_DICE_ROLL), 1))
        streamIds.put(SOUND_DICE_WALK, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_DICE_WALK), 1))
        streamIds.put(SOUND_DICE_CHEST, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_DICE_CHEST), 1))
        streamIds.put(SOUND_REWARD_COIN, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_REWARD_COIN), 1))

        streamIds.put(SOUND_REWARD_COIN_UPWARDS, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_REWARD_COIN_UPWARDS), 1))
        streamIds.put(SOUND_REWARD_SPIN, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_REWARD_SPIN), 1))
        streamIds.put(SOUND_PLAY_SLOTS, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_PLAY_SLOTS), 1))

        streamIds.put(SOUND_REWARD_COIN_UPWARDS_TOGETHER, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_REWARD_COIN_UPWARDS_TOGETHER), 1))
        streamIds.put(SOUND_CLICK_BUTTON, mSoundPool.load(SymeRoApplication.instance, resourceIds.get(SOUND_CLICK_BUTTON), 1))
    }

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int)
    {
    }

    // loop = -1 repeats forever, 0 plays once
    fun play(index: Int, loop: Int = -1)
    {
        // With sound off, nothing plays and no stream is recorded, so a later stop for this index
        // does nothing.
        if (!soundEnabled)
        {
            return
        }

        // For an index that was never loaded, SparseIntArray.get returns 0.
        val soundID = streamIds.get(index)
        val loadedStreamId = mSoundPool.play(soundID, 1.0f, 1.0f, 0, loop, 1.0f)

        // SoundPool.play returns 0 on failure, so only successful streams are remembered for stop.
        if (loadedStreamId != 0)
        {
            playingStreams.put(index, loadedStreamId)
        }
    }

    fun setSoundEnabled(enabled: Boolean)
    {
        soundEnabled = enabled
    }

    fun stop(index: Int)
    {
        // Returns 0 when this index has no recorded stream, and in that case the pool is not asked
        // to stop anything.
        val streamId = playingStreams.get(index, 0)

        if (streamId != 0)
        {
            mSoundPool.stop(streamId)
        }

        // remove the stream
        playingStreams.remove(index, streamId)
    }
}
