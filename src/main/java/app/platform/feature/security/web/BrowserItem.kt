package app.platform.feature.security.web

import android.graphics.drawable.Drawable
import com.pritario.widgets.CardType

/** A browser in web protection's browser list: its label, icon and how its card shows. */
data class BrowserItem(val title: String, val icon: Drawable, val cardType: CardType)
