package core.app.features.devicesecurity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reliancejio.mobilesecurity.R
import core.app.features.devicesecurity.model.UntrustedCertificateInfo

/** One row per untrusted certificate: whom it names and who issued it. */
class UntrustedCertificateAdapter(
    private val certificates: List<UntrustedCertificateInfo>,
    private val context: Context
) : RecyclerView.Adapter<UntrustedCertificateAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val subject: TextView = view.findViewById(R.id.ds_untrusted_cert_item_subject)
        val issuer: TextView = view.findViewById(R.id.ds_untrusted_cert_item_issuer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.ds_untrusted_cert_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val certificate = certificates[position]
        holder.subject.text = certificate.subject
        holder.issuer.text = certificate.issuer
    }

    override fun getItemCount(): Int = certificates.size
}
