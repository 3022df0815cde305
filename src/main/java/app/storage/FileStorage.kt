/*
 * Declares a class built from a Context, with no body.
 */
package app.storage

import android.content.Context

class FileStorage(context: Context)
