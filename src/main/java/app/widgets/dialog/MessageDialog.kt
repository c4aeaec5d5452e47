package app.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The cleaner's message dialogs: a title, a message or a view, and up to two buttons. */
class MessageDialog private constructor() {

    class Params {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var view: View? = null
    }

    class Builder(private val context: Context) {
        @JvmField val params = Params()
        private var positive: Pair<CharSequence, DialogInterface.OnClickListener?>? = null
        private var negative: Pair<CharSequence, DialogInterface.OnClickListener?>? = null

        fun setTitle(titleId: Int): Builder = apply { params.title = context.getString(titleId) }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder =
            apply { positive = text to listener }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { negative = context.getString(textId) to listener }

        fun create(): Dialog {
            val builder = AlertDialog.Builder(context).setTitle(params.title)
            params.message?.let { builder.setMessage(it) }
            params.view?.let { builder.setView(it) }
            positive?.let { builder.setPositiveButton(it.first, it.second) }
            negative?.let { builder.setNegativeButton(it.first, it.second) }
            return builder.create()
        }
    }
}
