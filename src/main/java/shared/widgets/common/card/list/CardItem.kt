package shared.widgets.common.card.list

/** One row of a card's list (CardListSpec): the text the row shows. Written from its callers. */
open class CardItem(val title: CharSequence)
