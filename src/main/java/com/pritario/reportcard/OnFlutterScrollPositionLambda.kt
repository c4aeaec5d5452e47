/*
 * Adapts a (Double) -> Unit callback into a named Function1 class that forwards each value
 * unchanged.
 */
package com.pritario.reportcard

class OnFlutterScrollPositionLambda(
    private val onPosition: (Double) -> Unit,
): Function1<Double, Unit> {
    override fun invoke(position: Double) {
        onPosition(position)
    }
}
