package com.pritario.feature.appsecurity

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the report card details' view model for one category. */
class ReportCardViewModelFactory(
    private val app: Application,
    private val category: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportCardViewModel(app, category) as T
}
