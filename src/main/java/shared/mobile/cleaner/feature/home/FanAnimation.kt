package shared.mobile.cleaner.feature.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.reliancejio.mobilesecurity.R

/** The home screen's scanning background: an outer ring and a turning inner fan. */
class FanAnimation(context: Context, private val host: View) : Drawable(), Animatable {

    class Config(var outerColor: Int, var innerColor: Int)

    val config = Config(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.blue4))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
            host.invalidate()
        }
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = radius / 10
        paint.color = config.outerColor
        canvas.drawCircle(cx, cy, radius * 0.9f, paint)
        paint.style = Paint.Style.FILL
        paint.color = config.innerColor
        canvas.drawArc(cx - radius * 0.7f, cy - radius * 0.7f, cx + radius * 0.7f, cy + radius * 0.7f, angle, 90f, true, paint)
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
