/*
 * API exception whose message is read from the app's string resources when it is constructed.
 */
package app.error

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

class LocationSettingException : ApiException(-1, SymeRoApplication.instance.getString(R.string.location_server_setting_on))
