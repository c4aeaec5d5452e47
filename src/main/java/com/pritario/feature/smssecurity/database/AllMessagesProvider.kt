/*
 * Exposes the repository's messages flow as LiveData through a function-typed provider that
 * callers invoke to observe messages.
 */
package com.pritario.feature.smssecurity.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pritario.feature.smssecurity.smsmanager.SmsMessage

/**
 * Transforms flow from [MarkedSmsMessageRepository.messages] to a LiveData
 */
internal class AllMessagesProvider(private val repository: MarkedSmsMessageRepository) :
    () -> LiveData<List<SmsMessage>?> {

    override fun invoke(): LiveData<List<SmsMessage>?> {

        // Each invocation builds a new LiveData over the same flow.
        return repository.messages.asLiveData()
    }
}
