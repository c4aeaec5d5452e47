package shared.nag.client.internal.common

import android.content.Context
import com.pritario.nagclient.internal.nag.NagClient
import com.pritario.nagclient.internal.nag.NagTokenHelper
import com.pritario.nagclient.internal.nag.PurgeDashboardDataWorker
import com.pritario.nagclient.internal.nag.RegisterDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.ResumeDashboardObservationWorker
import com.pritario.nagclient.internal.nag.SyncDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.UnregisterDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.UpdateDashboardBindParamWorker
import javax.inject.Provider
import lib.nag.client.internal.core.NagConnection
import lib.nag.client.internal.core.NagStateStorage

/**
 * The NAG client's injector: gives each of its workers the client, built on the state storage,
 * the token helper and a new connection per call. Written from its callers (the workers of
 * com.pritario.nagclient.internal.nag).
 */
class NagComponentHolder private constructor(context: Context) {

    class Component(private val context: Context) {
        private fun nagClient() = NagClient(context,
            Provider { NagStateStorage(context) },
            Provider { NagTokenHelper(context) },
            Provider { NagConnection(context) })

        fun inject(worker: PurgeDashboardDataWorker) {
            worker.nagClient = nagClient()
        }

        fun inject(worker: RegisterDashboardSectionsWorker) {
            worker.nagCient = nagClient()
        }

        fun inject(worker: ResumeDashboardObservationWorker) {
            worker.nagClient = nagClient()
        }

        fun inject(worker: SyncDashboardSectionsWorker) {
            worker.nagClient = nagClient()
        }

        fun inject(worker: UnregisterDashboardSectionsWorker) {
            worker.nagClient = nagClient()
        }

        internal fun inject(worker: UpdateDashboardBindParamWorker) {
            worker.nagClient = nagClient()
        }
    }

    val component = Component(context.applicationContext)

    companion object {
        @Volatile
        private var instance: NagComponentHolder? = null

        @JvmStatic
        fun getInstance(context: Context): NagComponentHolder =
            instance ?: synchronized(this) {
                instance ?: NagComponentHolder(context).also { instance = it }
            }
    }
}
