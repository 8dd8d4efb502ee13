/*
 * Routes login requests to a LoginManager2 fragment attached to the owner's FragmentManager, using
 * the class name as its tag. attachLoginFragment must run before forwardLoginRequest, which looks
 * the fragment up by that tag, and detachLoginFragment clears the owner and removes the fragment.
 */
package app.login

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.util.getFragmentManager

class LoginManager {

    var lifecycleOwner : LifecycleOwner? = null

    fun findLoginFragment(fragmentManager: FragmentManager) : Pair<String, LoginManager2?>{
        val key = LoginManager2::class.java.name
        val loginFragment = fragmentManager.findFragmentByTag(key) as? LoginManager2
        return Pair(key, loginFragment)
    }

    fun attachLoginFragment(lifeOwer:LifecycleOwner){
        lifecycleOwner = lifeOwer
        val fm = lifeOwer.getFragmentManager() ?: return
        val (key, loginFragment) = findLoginFragment(fm)
        if(loginFragment == null){
            fm.beginTransaction().apply {
                add(LoginManager2(), key)
                commitAllowingStateLoss()
                // executePendingTransactions runs the add at once, so a forwardLoginRequest right
                // after attaching can already find the fragment by tag.
                fm.executePendingTransactions()
            }
        }else if(!loginFragment.isAdded){
            fm.beginTransaction().apply {
                add(loginFragment, key)
                commitAllowingStateLoss()
                fm.executePendingTransactions()
            }
        }
    }

    fun forwardLoginRequest(loginTokenReq: LoginTokenReq, loginTokenResult: LoginTokenResult){
        // Requests are dropped silently when there is no owner, no FragmentManager or no attached
        // fragment.
        val fm = (lifecycleOwner ?: return).getFragmentManager() ?: return
        val key = LoginManager2::class.java.name
        val loginFragment = fm.findFragmentByTag(key) as? LoginManager2
        loginFragment?.requestLoginToken(loginTokenReq, loginTokenResult)
    }

    fun detachLoginFragment(lifeOwer:LifecycleOwner){
        lifecycleOwner = null
        val fm = lifeOwer.getFragmentManager() ?: return
        val key = LoginManager2::class.java.name
        val loginFragment = fm.findFragmentByTag(key) as? LoginManager2 ?: return
        fm.beginTransaction().apply {
            remove(loginFragment)
            commitAllowingStateLoss()
            fm.executePendingTransactions()
        }
    }
}
