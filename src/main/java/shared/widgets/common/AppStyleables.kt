package shared.widgets.common

import com.reliancejio.mobilesecurity.R

/**
 * The styleables the widgets read, written from their callers: CardListSpec's attributes
 * (0 subtitle, 1 title, 2 shadow colour).
 */
object AppStyleables {
    object PopUpViewSpec2Styleable {
        val cardListSpec: IntArray
            get() = R.styleable.CardListSpec
    }
}
