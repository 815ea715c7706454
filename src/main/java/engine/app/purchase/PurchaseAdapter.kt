/*
 * Shows billing plans in a RecyclerView. Each row's view holder fills its views from one
 * BillingItem. A tap on a row reports that row's position to the click listener. The row
 * background is chosen from the item's type together with the AdSettings plan flags or the
 * pro-user check.
 */
package engine.app.purchase

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.engine.res.R
import com.squareup.picasso.Picasso
import engine.app.listener.RecyclerViewClickListener
import engine.app.config.values.AdSettings
import engine.app.server.data.BillingItem

class PurchaseAdapter(
    private val context: Context,
    private val billingList: ArrayList<BillingItem>,
    private val recyclerViewClickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        // With a null parent the root's layout_ attributes are not applied, so RecyclerView gives
        // the row default layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_purchase_item, null)
        return PurchaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val currentItem = billingList[position]
        holder.bind(currentItem)

        // Reports the position captured when this row was bound.
        holder.parentLayout.setOnClickListener { view ->
            recyclerViewClickListener.onClick(view, position)
        }

        // Highlight the plan that is currently active; unknown types are shown as disabled
        when (billingList[position].type) {
            "pro" -> if (AdSettings.pro) {
                // A known type gets the highlight only when its flag is true. For example, a
                // "yearly" item gets corner_color when AdSettings.yearly is set, and "free" is
                // highlighted for users who are not pro.
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "yearly" -> if (AdSettings.yearly) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "halfYear" -> if (AdSettings.halfYear) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "quarterly" -> if (AdSettings.quarterly) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "monthly" -> if (AdSettings.monthly) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "weekly" -> if (AdSettings.weekly) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            "free" -> if (!AdSettings.isProUser(context)) {
                holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            }

            else -> holder.parentLayout.setBackgroundColor(context.resources.getColor(R.color.color_disable))
        }
    }

    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Looks up the row's views once per inflated row, and bind reuses them for every item shown in
     * that row.
     */
    class PurchaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val productImage: ImageView = itemView.findViewById(R.id.iv_pro)
        private val priceText: TextView = itemView.findViewById(R.id.tv_price_pro)
        private val titleText: TextView = itemView.findViewById<TextView>(R.id.tv_pro_title)
        private val subtitleText: TextView = itemView.findViewById<TextView>(R.id.tv_pro_subtitle)
        private val offerImage: ImageView = itemView.findViewById(R.id.iv_offer_pro)
        private val buyButton: Button = itemView.findViewById(R.id.btn_pro)

        val parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)

        fun bind(item: BillingItem) {

            // Picasso loads the image asynchronously and sets it on the view when it arrives.
            Picasso.get().load(item.imageUrl).into(productImage)
            // The price may hold HTML markup. The helper below renders it and keeps only the plain
            // text.
            priceText.text = item.product_price.fromHtml()
            titleText.text = item.title
            subtitleText.text = item.subtitle



            // The offer image is loaded only when the URL is neither null nor empty. Otherwise the
            // view keeps whatever drawable it already had.
            if (item.hasOffer) {
                offerImage.visibility = View.VISIBLE

                if (item.offerImageUrl != null && item.offerImageUrl != "")
                    Picasso.get().load(item.offerImageUrl).into(offerImage)
            }

            // The free plan has nothing to buy, so its button is removed from the layout, not just
            // made invisible.
            if ("free" == item.type)
                buyButton.visibility = View.GONE
            else
                buyButton.visibility = View.VISIBLE

        }

        private fun String.fromHtml(): String {
            // Calling toString drops the parsed styling spans, so tags such as bold vanish and
            // only their text remains.
            return Html.fromHtml(this).toString()
        }

    }

}
