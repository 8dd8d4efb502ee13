package games.money.free.rewards.lucky.dice;

/**
 * Written by hand (no Android build makes it here): the fields the code reads.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
