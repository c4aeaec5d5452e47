package app.cleaner.feature.core.presenter

/** A report card section's presenter: fills its view each time the card shows. */
abstract class SectionPresenter {
    abstract fun onResume()
}
