/*
 * Both methods default to no-ops, so an implementer overrides only the buttons it handles.
 */
package app.callback

/**
 * What the rating, update and exit dialogs report: the store button (rate, update) and the exit
 * dialog's "Yes". Each user overrides only the buttons its dialog has.
 */
interface RatingCallback {
    fun onStoreClick() {}
    fun onCloseClick() {}
}
