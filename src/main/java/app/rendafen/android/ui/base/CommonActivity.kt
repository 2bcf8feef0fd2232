/*
 * The class name in the intent also serves as the fragment tag, and the remaining extras become
 * the fragment's arguments. onActivityResult passes results on to the hosted fragment.
 */
package app.rendafen.android.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.rendafen.android.R

/**
 * Hosts a fragment instantiated from the class name passed in the intent.
 */

class CommonActivity : BaseActivity() {
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        instantiateFragment()
    }

    private fun instantiateFragment() {
        if (intent != null) {
            val fragmentClassTag: String? = intent.getStringExtra(FRAGMENT_NAME_TAG)
            val _tag = supportFragmentManager.findFragmentByTag(fragmentClassTag)
            // Returns early when a fragment with this tag is already in the manager, for example
            // one restored after recreation, so no duplicate is added.
            if (_tag != null) return
            if (fragmentClassTag != null) {
                // Removing the name first keeps it out of the arguments bundle handed to the
                // fragment.
                intent.removeExtra(FRAGMENT_NAME_TAG)
                currentFragment = Fragment.instantiate(this, fragmentClassTag, intent.extras)
            }

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.landing_frag_container, currentFragment!!, fragmentClassTag)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a fragment created in this instance receives forwarded results.
        if (currentFragment != null) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        val FRAGMENT_NAME_TAG = "FRAGMENT_NAME_TAG"
    }
}
