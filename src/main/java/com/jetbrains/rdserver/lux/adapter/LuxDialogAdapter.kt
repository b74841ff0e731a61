package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Dialog

/** A dialog of the host shown on the client. */
class LuxDialogAdapter(lifetime: Lifetime, private val dialog: Dialog) : LuxComponentAdapter(lifetime, dialog) {
  val isModal: Boolean
    get() = dialog.isModal
}
