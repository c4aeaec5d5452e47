/*
 * Lets a downward pull reveal a header above a content view and fires a refresh once the content
 * is pulled far enough. Touch events go through checkDragDirection, and a vertical drag feeds
 * damped steps into moveViews. moveViews shifts the children and records the shift in each
 * HeaderSlot's swipeOffset, which onLayout adds back on every layout pass. On release,
 * ContentScroller either animates the content to offsetSwipeTarget and then calls onRefresh, or
 * springs both views back to zero. While refreshing is true all touches are ignored, until
 * actionTaken springs the views back.
 */
package com.pritario.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.lanretro.symlog.Logger
import kotlin.math.abs

class PullActionLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(
        context, attrs, defStyle)
{
    companion object
    {
        const val INITIAL_OFFSET = 0
    }

    // onPullProgress is reported during a drag. onRefresh is called once the content has settled
    // at the refresh target after release.
    interface PullCallback
    {
        fun onRefresh(sal: PullActionLayout)
        fun onPullProgress(sal: PullActionLayout, percent: Float)
    }

    // Pairs a child view with how far it has been shifted down from its laid-out rest position.
    inner class HeaderSlot
    {
        var view: View? = null
        // Pixels shifted down from rest. moveViews keeps it at zero or above, and it grows by
        // whatever offsetBy applies.
        var swipeOffset: Int = INITIAL_OFFSET

        // Always measured from the header view, whichever slot asks
        fun getMeasuredHeightWithMargins(): Int
        {
            if (view != null)
            {
                val lay = header.view!!.layoutParams as MarginLayoutParams
                return lay.topMargin + header.view!!.measuredHeight + lay.bottomMargin
            }
            return 0
        }

        // Moves the view and records the shift, so the view's position and swipeOffset stay in
        // step. It does nothing when no view is attached.
        fun offsetBy(dY: Int)
        {
            if (view != null)
            {
                view!!.offsetTopAndBottom(dY)
                this.swipeOffset += dY
            }
        }
    }

    private val header: HeaderSlot = HeaderSlot()
    private var content: HeaderSlot = HeaderSlot()
    private var callback: PullCallback? = null
    private val scroller: ContentScroller = ContentScroller()

    // Refresh threshold as a multiple of the header's height with margins. setOffsetFactor never
    // lets it drop below 1.
    private var offsetFactor: Float = 1.2f
    // Content offset at or past which a release triggers a refresh. It is recomputed from the
    // header height on each measure.
    var offsetSwipeTarget: Int = 0
    var isVerticalDrag = false
    var isHorizontalDrag = false
    var refreshing: Boolean = false

    private val downPoint: PointF = PointF()
    private val lastPoint: PointF = PointF()
    private val touchSlop: Int

    init
    {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        Logger.debug("PullActionLayout", "touchSlop=$touchSlop")
    }

    // Animates the views by a vertical distance, one frame per posted run. It can fire onRefresh
    // when the animation ends.
    inner class ContentScroller : Runnable
    {
        var takeAction: Boolean = false
        var lastScrollY: Int = 0
        var scrollerInstance: Scroller = Scroller(this@PullActionLayout.context)

        // Removes any pending frame and finishes the Scroller. This also makes shouldSkipTouch
        // stop ignoring touches for a running animation.
        fun reset()
        {
            takeAction = false
            lastScrollY = 0
            removeCallbacks(this)
            scrollerInstance.forceFinished(true)
        }

        // Scrolls the content by minus its offset, so it ends at zero. The header also follows
        // back, because the callback flag is false.
        fun springBack()
        {
            startScroll(-content.swipeOffset, 300, false)
        }

        fun startScroll(dY: Int, duration: Int, invokeCallBack: Boolean)
        {
            // A zero distance still runs when a callback is wanted, so a release exactly at the
            // target still refreshes.
            if (dY == 0 && !invokeCallBack)
            {
                return
            }

            header.view!!.top
            content.view!!.top

            // reset clears takeAction, so the flag has to be assigned after it.
            reset()
            takeAction = invokeCallBack

            scrollerInstance.startScroll(0, 0, 0, dY, duration)
            post(this)
        }

        override fun run()
        {
            if (scrollerInstance.computeScrollOffset())
            {
                // The Scroller reports an absolute position from 0 to dY, so each frame moves only
                // the change since the last frame.
                val delta: Int = scrollerInstance.currY - lastScrollY
                lastScrollY = scrollerInstance.currY
                // During a refresh scroll only the content moves, and the header keeps the
                // position it reached during the drag.
                moveViews(delta, takeAction)
                post(this)
            }
            else
            {
                header.view!!.top
                content.view!!.top
                // Saved before reset, because reset clears takeAction.
                val action: Boolean = takeAction
                reset()

                if (callback != null && action)
                {
                    // Set before onRefresh; while true, shouldSkipTouch ignores all touches, until
                    // actionTaken clears it.
                    refreshing = true
                    callback!!.onRefresh(this@PullActionLayout)
                }
            }
        }

    }

    /**
     * Ends the refresh started by a pull: touches are accepted again and the views spring back.
     */
    fun actionTaken()
    {
        refreshing = false
        scroller.springBack()
    }

    fun cancelDrag()
    {
        isVerticalDrag = false
        isHorizontalDrag = false
        scroller.springBack()
    }

    fun onDown(motion: MotionEvent)
    {
        isVerticalDrag = false
        isHorizontalDrag = false
        downPoint.set(motion.x, motion.y)
        // A new touch stops any running spring-back or refresh scroll.
        scroller.reset()
    }

    fun checkDragDirection(motion: MotionEvent)
    {
        // The direction is decided once per gesture. After that it stays fixed until the next
        // down, up or cancel.
        if (!isVerticalDrag && !isHorizontalDrag)
        {
            val dx: Float = motion.x - downPoint.x
            val dy: Float = motion.y - downPoint.y

            if (abs(dx) > touchSlop && abs(dx) > abs(dy))
            {
                isHorizontalDrag = true
            }
            else
            {
                // Only a downward move counts as vertical. An upward drag past the slop leaves
                // both flags false.
                if (dy > touchSlop)
                {
                    isVerticalDrag = true
                    // The baseline starts at the slop edge, so the first touchSlop pixels do not
                    // move the views.
                    lastPoint.set(motion.x, downPoint.y + touchSlop)
                }
            }
        }
    }

    // Moves the header and content by deltaY with clamping. It returns false only for a zero
    // delta, and true otherwise even when the clamps leave nothing to move.
    fun moveViews(deltaY: Int, moveContentOnly: Boolean): Boolean
    {
        if (deltaY == 0)
        {
            return false
        }

        if (deltaY > 0)
        {
            if (!moveContentOnly)
            {
                val headerHeight = header.getMeasuredHeightWithMargins()
                val headerCurrent = header.swipeOffset
                // The header follows the content down until it is fully shown. With a height of
                // 100, an offset of 90 and a delta of 20, the header moves 10 and the content
                // moves 20.
                if (headerCurrent < headerHeight)
                {
                    if (headerCurrent + deltaY > headerHeight)
                        header.offsetBy(headerHeight - headerCurrent)
                    else
                        header.offsetBy(deltaY)
                }
            }
            content.offsetBy(deltaY)
        }
        else
        {
            if (!moveContentOnly)
            {
                val contentCurrent = content.swipeOffset
                val headerCurrent = header.swipeOffset
                // The header only moves up once the content would pass above it. With content at
                // 90, header at 100 and a delta of -30, the content goes to 60 and the header to
                // 70.
                if (contentCurrent + deltaY < headerCurrent)
                {
                    if (headerCurrent + deltaY < 0)
                        header.offsetBy(-headerCurrent)
                    else
                        header.offsetBy(deltaY)
                }
            }
            val contentCurrent = content.swipeOffset
            if (contentCurrent + deltaY < 0)
                content.offsetBy(-contentCurrent)
            else
                content.offsetBy(deltaY)
        }

        invalidate()
        return true
    }

    fun getHeaderView(): View?
    {
        return header.view
    }

    // Only MarginLayoutParams are accepted, since layout and measuring read the children's
    // margins.
    override fun checkLayoutParams(p: LayoutParams?): Boolean
    {
        return p != null && p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams
    {
        return MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams
    {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams
    {
        return MarginLayoutParams(context, attrs)
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Removes any posted frame so the animation stops once the view is off screen.
        scroller.reset()
    }

    override fun onFinishInflate()
    {
        // The first child becomes the header and the second the content.
        if (childCount != 2)
        {
            throw IllegalStateException("two children per parent")
        }

        header.view = getChildAt(0)
        content.view = getChildAt(1)

        // Draws the header above the content. The slots keep their references even though the
        // child order changes.
        header.view!!.bringToFront()
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean
    {
        if (shouldSkipTouch())
        {
            return false
        }

        when (ev.action)
        {
            MotionEvent.ACTION_DOWN -> onDown(ev)
            MotionEvent.ACTION_MOVE -> checkDragDirection(ev)
            MotionEvent.ACTION_UP -> cancelDrag()
            MotionEvent.ACTION_CANCEL -> cancelDrag()
        }
        // The gesture is taken from the children only after a downward drag past the slop.
        return isVerticalDrag
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        val headerView: View = header.view!!
        val lay = headerView.layoutParams as MarginLayoutParams
        Logger.debug("PullActionLayout", "onLayout: Header.MeasuredHeight=${headerView.measuredHeight}" +
                " Header.topMargin=${lay.topMargin}" +
                " Header.bottomMargin=${lay.bottomMargin}" +
                " Header.swipeCurrent=${header.swipeOffset}")

        val headerLeft = (paddingLeft + lay.leftMargin)
        // This works out to paddingTop + swipeOffset - height - bottomMargin. With a height of
        // 100, no margins and no padding, the header sits at -100 (hidden) at offset 0 and at 0 at
        // offset 100.
        val headerTop: Int =
            (paddingTop + lay.topMargin + header.swipeOffset - header.getMeasuredHeightWithMargins())
        val headerRight = headerLeft + headerView.measuredWidth
        val headerBottom = headerTop + headerView.measuredHeight
        headerView.layout(headerLeft, headerTop, headerRight, headerBottom)

        val contentView: View = content.view!!
        val contentLay = contentView.layoutParams as MarginLayoutParams
        Logger.debug("PullActionLayout", "onLayout: Content.topMargin=${contentLay.topMargin}" +
                " Content.bottomMargin=${contentLay.bottomMargin}" +
                " Content.swipeCurrent=${content.swipeOffset}")

        val contentLeft = (paddingLeft + contentLay.leftMargin)
        // The content sits at its rest position plus its pull offset, so re-layout keeps the
        // offsets applied by offsetBy.
        val contentTop = (paddingTop + contentLay.topMargin + content.swipeOffset)
        val contentRight = contentLeft + contentView.measuredWidth
        val contentBottom = contentTop + contentView.measuredHeight
        contentView.layout(contentLeft, contentTop, contentRight, contentBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildWithMargins(header.view, widthMeasureSpec, 0, heightMeasureSpec, 0)
        // Placed between the two measures so the target uses the header's fresh height.
        updateOffsetTarget()
        measureChildWithMargins(content.view, widthMeasureSpec, 0, heightMeasureSpec, 0)
    }

    fun shouldSkipTouch(): Boolean
    {
        // Touches are left to the content when the view is disabled, refreshing, not scrolled to
        // its top, animating, or has no callback.
        return !isEnabled || refreshing || content.view!!.canScrollVertically(-1)
                || !scroller.scrollerInstance.isFinished || callback == null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean
    {
        if (shouldSkipTouch())
        {
            // If a drag becomes blocked midway, the views spring back instead of staying pulled.
            if (isVerticalDrag)
            {
                cancelDrag()
            }
            return false
        }

        when (ev.action)
        {
            MotionEvent.ACTION_DOWN -> onDown(ev)
            MotionEvent.ACTION_MOVE ->
            {
                checkDragDirection(ev)
                if (isVerticalDrag)
                {
                    // The finger movement is damped by five. Only whole steps advance lastPoint,
                    // so the remainder carries into the next move. From 108 to 120, the views move
                    // 2 and lastPoint becomes 118.
                    var delta = (ev.y - lastPoint.y) / 5f
                    lastPoint.set(ev.x, lastPoint.y + delta.toInt() * 5f)

                    if (moveViews(delta.toInt(), false))
                    {
                        // Percent of the refresh target reached. An offset of 60 against a target
                        // of 120 gives 50, and values above 100 are possible.
                        callback!!.onPullProgress(this,
                                (content.swipeOffset * 100f) / offsetSwipeTarget)
                    }
                }
            }
            MotionEvent.ACTION_UP ->
            {
                isVerticalDrag = false
                isHorizontalDrag = false
                when
                {
                    // With an offset of 150 and a target of 120, the content scrolls back 30 to
                    // the target and then refreshes.
                    content.swipeOffset >= offsetSwipeTarget -> scroller.startScroll(
                            -(content.swipeOffset - offsetSwipeTarget), 300, true)
                    else                                     -> scroller.springBack()
                }
            }
            MotionEvent.ACTION_CANCEL -> cancelDrag()
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    fun setCallback(cb: PullCallback)
    {
        this.callback = cb
    }

    fun setOffsetFactor(factor: Float)
    {
        // Factors below 1 are ignored, so the target is never less than the header's full height.
        if (factor < 1f)
            return
        offsetFactor = factor
        updateOffsetTarget()
    }

    fun updateOffsetTarget()
    {
        // Before inflation finishes there is no header, and the target stays unchanged.
        if (header.view != null)
        {
            val headerHeight: Int = header.getMeasuredHeightWithMargins()
            offsetSwipeTarget = (offsetFactor * headerHeight).toInt()
            Logger.debug("PullActionLayout", "headerHeight=$headerHeight offsetSwipeTarget=$offsetSwipeTarget")
        }
    }
}
