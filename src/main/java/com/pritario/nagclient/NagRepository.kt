/*
 * Exposes stored dashboard section data as LiveData and keeps background work in step with who is
 * watching it and with license, account and binding state. observeDashboardSections returns a
 * mediator that turns database rows into (section, JSON object) pairs. Through WorkManager, it
 * registers its sections when it gains its first active observer and unregisters them when it
 * loses the last. Separately, initialize starts one process-wide chain: DashboardObserver merges
 * three streams into one mutable BindParams, and BindParamsObserver turns each published change
 * into a purge or a token update.
 */
package com.pritario.nagclient

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanretro.crossappsso.SsoAccount as AccountData
import app.nag.binding.DeviceBinding
import app.nag.client.data.db.dao.NagDao
import app.nag.client.data.db.dao.SectionEntity
import com.pritario.nagclient.internal.nag.PurgeDashboardDataWorker
import com.pritario.nagclient.internal.nag.RegisterDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.ResumeDashboardObservationWorker
import com.pritario.nagclient.internal.nag.UnregisterDashboardSectionsWorker
import com.pritario.nagclient.internal.nag.db.NagDatabase
import com.evtevo.authenticator.account.AccountManager
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import common.shared.util.helpers.FragmentStateHelper

class NagRepository(private val context: Context) {

	/**
	 * Each id is both the database section key and the worker input value, and SectionsObserver
	 * maps stored ids back to these constants by it.
	 */
	enum class DashboardSection(val id: String) {
		LICENSING("licensing"),
		DEVICE_SECURITY("deviceSecurity"),
		DARK_WEB_MONITORING("darkWebMonitoring"),
		BACKUP("backup"),
		IDENTITY_PROTECTION("identityProtection"),
		ONLINE_FAMILY("onlineFamily"),
		CREDIT_MONITORING("creditMonitoring"),
		VPN("vpn"),
		PASSWORD_MANAGER("passwordManager"),
	}

	/**
	 * Builds a fresh LiveData on every call; with forceSync the sync request goes out before the
	 * query is set up. Registration waits until the result is observed.
	 */
	@MainThread
	fun observeDashboardSections(callerId: String, sectionIds: List<DashboardSection>, forceSync: Boolean): LiveData<List<Pair<DashboardSection, JsonObject>>> {
		if (forceSync) {
			FragmentStateHelper.syncDashboardSections(context, sectionIds.map { it.id })
		}
		val nagDao: NagDao = NagDatabase.Companion.getDatabase(context).nagDao()
		return SectionRegistrationLiveData(sectionIds, callerId, nagDao.observeSections(sectionIds.map { it.id }))
	}

	private inner class SectionRegistrationLiveData(private val sectionIds: List<DashboardSection>, callerId: String, liveData: LiveData<List<SectionEntity>>): MediatorLiveData<List<Pair<DashboardSection, JsonObject>>>() {

		/**
		 * Appending this instance's hashCode normally gives two live instances for the same
		 * callerId different keys, so each registers and unregisters its own entry.
		 */
		private val registrationKey = "${callerId}_${hashCode()}"

		init {
			addSource(liveData, SectionsObserver())
		}

		/**
		 * LiveData calls this when the active observer count goes from zero to one, so
		 * registration repeats after every onInactive.
		 */
		override fun onActive() {
			super.onActive()
			val sectionIdStrings = sectionIds.map { it.id }
			val workRequestBuilder = OneTimeWorkRequest.Builder(RegisterDashboardSectionsWorker::class.java)
			// Input data and constraints are written straight into the builder's work spec
			val inputDataBuilder = Data.Builder()
			inputDataBuilder.putString("callerId", registrationKey)
			inputDataBuilder.putStringArray("sectionIds", sectionIdStrings.toTypedArray())
			workRequestBuilder.setInputData(inputDataBuilder.build())
			workRequestBuilder.setConstraints(FragmentStateHelper.createConstraints())
			val workRequest = workRequestBuilder.build()
			FragmentStateHelper.enqueueWork(WorkManager.getInstance(context), workRequest)
		}

		/**
		 * Uses the same key and section ids as onActive so the worker can remove exactly the entry
		 * registered there; no constraints are set on this request.
		 */
		override fun onInactive() {
			super.onInactive()
			val sectionIdStrings = sectionIds.map { it.id }
			val workRequestBuilder = OneTimeWorkRequest.Builder(UnregisterDashboardSectionsWorker::class.java)
			val inputDataBuilder = Data.Builder()
			inputDataBuilder.putString("callerId", registrationKey)
			inputDataBuilder.putStringArray("sectionIds", sectionIdStrings.toTypedArray())
			workRequestBuilder.setInputData(inputDataBuilder.build())
			val workRequest = workRequestBuilder.build()
			FragmentStateHelper.enqueueWork(WorkManager.getInstance(context), workRequest)
		}

		private inner class SectionsObserver: Observer<List<SectionEntity>> {
			/**
			 * Rebuilds the whole list on every database emission, keeping row order. For example,
			 * a row with id "vpn" becomes (VPN, parsed sectionData). An id outside the enum throws
			 * Error, and sectionData that is not a JSON object makes asJsonObject throw.
			 */
			override fun onChanged(sectionJsons: List<SectionEntity>) {
				val sectionsMap: List<Pair<DashboardSection, JsonObject>> = sectionJsons.map { sectionJson ->
					Pair(
						when (sectionJson.id) {
							DashboardSection.LICENSING.id -> DashboardSection.LICENSING
							DashboardSection.DEVICE_SECURITY.id -> DashboardSection.DEVICE_SECURITY
							DashboardSection.DARK_WEB_MONITORING.id -> DashboardSection.DARK_WEB_MONITORING
							DashboardSection.BACKUP.id -> DashboardSection.BACKUP
							DashboardSection.IDENTITY_PROTECTION.id -> DashboardSection.IDENTITY_PROTECTION
							DashboardSection.ONLINE_FAMILY.id -> DashboardSection.ONLINE_FAMILY
							DashboardSection.CREDIT_MONITORING.id -> DashboardSection.CREDIT_MONITORING
							DashboardSection.VPN.id -> DashboardSection.VPN
							DashboardSection.PASSWORD_MANAGER.id -> DashboardSection.PASSWORD_MANAGER
							else -> throw Error("Unknown Section Id")
						},
						JsonParser().parse(sectionJson.sectionData).asJsonObject
					)
				}
				value = sectionsMap
			}
		}

	}

	/**
	 * The defaults describe no license, logged out and unbound, which is what a null license or
	 * null account produces, so those first emissions publish nothing.
	 */
	data class BindParams(var psn: String = "", var lcid: String = "", var expired: Boolean = false, var tokeType: String = "", var userLoggedIn: Boolean = false, var deviceBound: Boolean = false)

	companion object {

		private lateinit var bindParamsLiveData: LiveData<BindParams>

		// Set once the bind parameter observation has been started
		private var initialized = false

		/**
		 * Repeated calls return early, so at most one DashboardObserver and one forever-observer
		 * exist. Nothing here removes that observer, so the chain stays active for the process's
		 * life.
		 */
		@MainThread
		fun initialize(context: Context) {
			if (initialized) {
				return
			}
			initialized = true
			bindParamsLiveData = DashboardObserver(context)
			bindParamsLiveData.observeForever(BindParamsObserver(context))
			FragmentStateHelper.enqueueWork(WorkManager.getInstance(context), OneTimeWorkRequest.Builder(ResumeDashboardObservationWorker::class.java).build())
		}

		class DashboardObserver(context: Context): MediatorLiveData<BindParams>() {

			/**
			 * The three sources mutate this single instance and republish the same reference, so
			 * observers always see the latest combined fields.
			 */
			var bindParams: BindParams = BindParams()

			init {
				addSource(NortonLicensing(context).getLicenseLiveData(), object : Observer<License?> {
					override fun onChanged(license: License?) {
						val oldPsn = bindParams.psn
						val newPsn = license?.payment?.brand ?: ""
						val oldLcid = bindParams.lcid
						val newLcid = license?.purchase?.orderId ?: ""
						val newExpired = license?.state?.isLocked ?: false
						// Publishes only when a license-derived field changed. For example, a null
						// license yields "", "" and false, which equal the defaults and are
						// dropped.
						if ((oldPsn != newPsn) || (oldLcid != newLcid) || (bindParams.expired != newExpired)) {
							bindParams.psn = newPsn
							bindParams.lcid = newLcid
							bindParams.expired = newExpired
							value = bindParams
						}
					}
				})
				addSource(AccountManager.Companion.getInstance().accountLiveData, object : Observer<AccountData?> {
					override fun onChanged(account: AccountData?) {
						val oldLoggedIn = bindParams.userLoggedIn
						// Only whether an account is present matters; switching from one account
						// to another keeps the flag true and publishes nothing.
						val newLoggedIn = (account != null)
						if (oldLoggedIn != newLoggedIn) {
							bindParams.userLoggedIn = newLoggedIn
							value = bindParams
						}
					}
				})
				addSource(DeviceBinding.StatusRepository.Companion.getInstance().status, object : Observer<Boolean?> {
					override fun onChanged(isDeviceBound: Boolean?) {
						val oldDeviceBound = bindParams.deviceBound
						if (isDeviceBound != oldDeviceBound) {
							bindParams.deviceBound = isDeviceBound!!
							value = bindParams
						}
					}
				})
			}

		}

		class BindParamsObserver(private val context: Context): Observer<BindParams> {

			/**
			 * Branches are checked in priority order. An expired license triggers only the purge,
			 * even for a logged-in user. Login wins over device binding for the token type, and
			 * with none of the three flags set nothing happens.
			 */
			override fun onChanged(bindParams: BindParams) {
				if (bindParams.expired) {
					FragmentStateHelper.enqueueWork(WorkManager.getInstance(context), OneTimeWorkRequest.Builder(PurgeDashboardDataWorker::class.java).build())
				} else if (bindParams.userLoggedIn) {
					FragmentStateHelper.updateSamToken(context, bindParams.psn, bindParams.lcid, "AccessTokenNsl")
				} else if (bindParams.deviceBound) {
					FragmentStateHelper.updateSamToken(context, bindParams.psn, bindParams.lcid, "AccessTokenSers")
				}
			}

		}

	}

}
