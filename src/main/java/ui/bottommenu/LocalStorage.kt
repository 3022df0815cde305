/*
 * Declares a class built from a Context, with no body.
 */
package ui.bottommenu

import android.content.Context

class LocalStorage(context: Context)
