/* The scoop card overlay goes by this name in the code that removes it; it is the one binding. */
package app.databinding

typealias ScoopOverlayBinding = app.ui.binding.ScoopResponseDialogBinding
