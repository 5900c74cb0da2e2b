/*
 * Defines the contract for data extensions: each one plans, per request, an optional planned
 * extension carrying its id, the phase it applies in and the capabilities it provides.
 */
package ee.alnera.composeai.data.render.extensions

/** Names a data extension. */
data class DataExtensionId(val value: String)

/** What an extension provides. */
data class DataExtensionCapability(val value: String)

/** When an extension applies. */
enum class DataExtensionPhase { UserEnvironment }

/** When an extension applies and what it provides. */
data class DataExtensionConstraints(
    val phase: DataExtensionPhase,
    val provides: Set<DataExtensionCapability>,
)

/** An extension planned for one request. */
abstract class PlannedDataExtension(val id: DataExtensionId, val constraints: DataExtensionConstraints)

/** Plans an extension, or none, for a request. */
interface DataExtension<R> {
    /**
     * The stable name of the extension, separate from the id of any planned extension it returns.
     */
    val id: DataExtensionId

    /**
     * Returns null when the request asks nothing of this extension, so nothing is planned.
     */
    fun plan(request: R): PlannedDataExtension?
}
