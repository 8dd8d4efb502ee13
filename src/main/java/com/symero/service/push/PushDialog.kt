/*
 * A layout-only activity showing R.layout.dialog_push. Its yes and no handlers both just call
 * finish, so either choice closes it with no other effect.
 */
package com.symero.service.push

import android.os.Bundle
import android.view.View
import app.ui.base.ActivityRef
import games.money.free.rewards.lucky.dice.R

class PushDialog : ActivityRef() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_push)

    }

    fun onClickYes(view: View) {
        finish()
    }

    fun onClickNo(view: View) {
        finish()
    }
}
