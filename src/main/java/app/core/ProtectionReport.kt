package app.core

import android.content.Context

/**
 * The protection report's holder, whose context gives the report card's app info its strings.
 * Written from its caller (com.pritario.n360.ProtectionReportSetupReportAppInfo).
 */
class ProtectionReport(val context: Context)
