package engine.app.analytics

/**
 * The app's analytics event prefix: EventLogger names every event "<prefix>_<name>".
 */
object EventPrefix {
    private const val PREFIX = "SU"

    @JvmStatic
    fun getPrefix(): String = PREFIX
}
