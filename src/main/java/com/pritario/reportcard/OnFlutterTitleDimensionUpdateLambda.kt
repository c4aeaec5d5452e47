/*
 * Adapts a four-Double callback into a named Function4 class that passes x, y, w and h through in
 * the same order.
 */
package com.pritario.reportcard

class OnFlutterTitleDimensionUpdateLambda(
    private val onTitleDimension: (Double, Double, Double, Double) -> Unit,
): Function4<Double, Double, Double, Double, Unit> {
    override fun invoke(x: Double, y: Double, w: Double, h: Double) {
        onTitleDimension(x, y, w, h)
    }
}
