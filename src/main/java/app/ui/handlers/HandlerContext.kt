package app.ui.handlers

import android.os.Handler

/** A Handler to run work on, with whether work already on its thread may run at once. */
class HandlerContext(@JvmField val handler: Handler, @JvmField val invokeImmediately: Boolean)
