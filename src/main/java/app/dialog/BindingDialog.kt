/*
 * Shows a dialog whose content is a DeleteDialogBinding, which stays unset, and throws if read,
 * until the dialog is first created.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.DeleteDialogBinding

class BindingDialog(private val activity: Context) : Dialog(activity) {
    lateinit var binding: DeleteDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
