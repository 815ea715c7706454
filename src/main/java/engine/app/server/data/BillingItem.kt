package engine.app.server.data

/**
 * One plan of the remove-ads list: its type ("free", "pro", "yearly", ...), texts, price and images.
 */
data class BillingItem(
    val type: String,
    val imageUrl: String?,
    val product_price: String,
    val title: String,
    val subtitle: String,
    val hasOffer: Boolean,
    val offerImageUrl: String?
)
