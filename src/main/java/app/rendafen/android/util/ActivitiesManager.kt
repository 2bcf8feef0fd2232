/*
 * Builds intents for the app's screens, copies a caller's bundle into their extras and starts them
 * from the given context; startActivityForResult needs that context to be an Activity.
 */
package app.rendafen.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.rendafen.android.ui.landing.LandingActivity

/**
 * Starts the app's screens with their bundles.
 */
object ActivitiesManager {

    fun goTOAnotherActivityWithBundle(context: Context, cls: Class<*>, bundle: Bundle) {
        val intent = Intent(context, cls).putExtras(bundle)
        // A non-Activity context such as the application can only start an activity in a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The result goes to the activity that context is. */
    fun startActivityForResult(context: Context, cls: Class<*>, bundle: Bundle, requestCode: Int) {
        (context as Activity).startActivityForResult(Intent(context, cls).putExtras(bundle), requestCode)
    }

    /** Opens LandingActivity afresh on the named fragment. */
    fun startHomeActivity(context: Context, fragmentName: String, bundle: Bundle?, addToBackStack: Boolean) {
        val intent = Intent(context, LandingActivity::class.java)
            .putExtra(AppConstants.KEY_FRAGMENT_NAME_TAG, fragmentName)
            .putExtra(AppConstants.KEY_FRAGMENT_ADD_TO_BACK_STACK, addToBackStack)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (bundle != null) intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
