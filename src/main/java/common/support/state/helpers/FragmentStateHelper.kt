package common.support.state.helpers

import com.lanretro.starmobile.stapler.Request

/**
 * Written from its caller (com.pritario.staplerclassifiers.BaseClassifier.claim): whether a
 * classifier claims a scan job, by the job's "type" and "scan" specs.
 */
object FragmentStateHelper {

    /** The job's type is [taskType] and its scan names [taskScan]; a job without either is not claimed. */
    @JvmStatic
    fun shouldClaim(job: Request, taskType: String, taskScan: String): Boolean {
        val type = job.encoder.encode("type") ?: return false
        val scan = job.encoder.encode("scan") ?: return false
        return type == taskType && scan.contains(taskScan)
    }
}
