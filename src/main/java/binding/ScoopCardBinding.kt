/* The scoop card goes by this name in the online list's close action; it is the one binding. */
package binding

typealias ScoopCardBinding = app.ui.binding.ScoopResponseDialogBinding
