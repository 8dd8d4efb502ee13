package app.casino.dice

/**
 * The player's country tier; tier 0 gets the rating tip on the first roll, other tiers on the
 * second.
 */
object DynamicQualificationL10N {
    var countryLevel = 0
}
