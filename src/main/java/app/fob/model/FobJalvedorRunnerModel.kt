/*
 * Describes one runner: its name, number, jockey name and uniform URL.
 */
package app.fob.model

data class FobJalvedorRunnerModel(
    val horseName: String,
    val horseNo: Int,
    val jokeyName: String,
    val uniformUrl: String
)
