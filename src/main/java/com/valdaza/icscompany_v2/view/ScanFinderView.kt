/*
 * Dims the whole view except for a square window centred on the canvas, and draws a rounded white
 * outline around that window. The size of the window comes from dimension resources chosen by the
 * detect mode and the zoom factor. switchMode and switchModeNotAnimation store the new settings
 * and invalidate, and the next onDraw recomputes the target square and resizes the inflated flAim
 * child to match it. With animation, frameRect keeps its old bounds and startAnimation moves it
 * toward the target once per frame, invalidating until no edge moves.
 */
package com.valdaza.icscompany_v2.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.databinding.LayoutScanFinderViewBinding
import com.valdaza.icscompany_v2.enums.DETECT_TYPE

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it.
 */
class ScanFinderView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // maskColor is read before init so it is set before any draw can happen.
        maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask)
        init(context)
    }

    /**
     * The window that is actually drawn; during an animation it lags behind the sticker bounds,
     * which hold the target square.
     */
    private var frameRect: Rect? = null
    private var stickerLeft: Int = 0
    private var stickerTop: Int = 0
    private var stickerRight: Int = 0
    private var stickerBottom: Int = 0

    private lateinit var binding: LayoutScanFinderViewBinding
    private var paint: Paint = Paint()

    // 角尺的空白区域大小
    private var targetBlankSize: Int = 40

    // 角尺线框的总长度
    private val targetLength = 144

    // 放大缩放系数
    var fZoomFactor: Float = 1.0f

    // 偵測框圓角半徑
    private var radius: Float = 0f

    /**
     * Starts true so the first onDraw computes the window; it is cleared again inside
     * calculateScanRect, so the work runs once per mode switch.
     */
    private var bCalculateScanRect: Boolean = true
    /**
     * While true, calculateScanRect leaves frameRect alone and startAnimation moves it one step
     * per frame.
     */
    private var isSwitchAnimated: Boolean = false

    private val aniSize = 100
    private val aniRadiusSize = 10

    // 角尺的粗细
    private val angleThick = 6

    // 偵測項目類型
    private var detectMode: DETECT_TYPE = DETECT_TYPE.STICKER

    // 遮罩相关颜色
    private var maskColor: Int = 0

    private fun init(context: Context) {
        // In the layout editor, nothing is inflated and nothing is drawn.
        if (!isInEditMode) {
            // ConstraintLayout is a ViewGroup, which skips onDraw by default, so the overlay would
            // never appear without this call.
            setWillNotDraw(false)
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_scan_finder_view,
                this, true
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!isInEditMode) {
            if (bCalculateScanRect && canvas != null)
                // The window is computed before drawing so the first frame already has a frameRect
                // to cut out.
                calculateScanRect(canvas.width, canvas.height)

            if (canvas != null) {
                drawAngle(canvas, frameRect)

                // Each step is applied after this frame is drawn, and its invalidate schedules the
                // next frame.
                if (isSwitchAnimated)
                    startAnimation()
            }
        }
    }

    // 繪製偵測區塊中间的角尺
    private fun drawTarget(canvas: Canvas) {
        // Draws a yellow cross centred on the canvas, with each arm running from 40 px to 144 px
        // out from the centre, so an 80 px gap is left in the middle.
        paint.apply {
            color = Color.parseColor("#ffde00")
            style = Paint.Style.FILL
            strokeWidth = angleThick.toFloat()
        }

        canvas.apply {
            drawLine(
                width.toFloat() / 2,
                (height / 2).toFloat() - targetBlankSize,
                width.toFloat() / 2,
                (height / 2).toFloat() - targetLength, paint
            )
            drawLine(
                (width / 2).toFloat() - targetBlankSize,
                height.toFloat() / 2,
                (width / 2).toFloat() - targetLength,
                height.toFloat() / 2, paint
            )
            drawLine(
                width.toFloat() / 2,
                (height / 2).toFloat() + targetBlankSize,
                width.toFloat() / 2,
                (height / 2).toFloat() + targetLength, paint
            )
            drawLine(
                (width / 2).toFloat() + targetBlankSize,
                height.toFloat() / 2,
                (width / 2).toFloat() + targetLength,
                height.toFloat() / 2, paint
            )
        }
    }

    // 取得偵測區塊大小
    private fun getScanRectSize(): Int {
        var rectSize: Int = context.resources.getDimensionPixelOffset(R.dimen.basicAimSize)

        // Only these three modes scale with the zoom factor; any other mode keeps basicAimSize.
        when (detectMode) {
            DETECT_TYPE.STICKER, DETECT_TYPE.PACKAGE, DETECT_TYPE.BARCODE ->
                rectSize = when (fZoomFactor.toDouble()) {
                    1.5 ->
                        context.resources.getDimensionPixelOffset(R.dimen.x1dot5AimSize)
                    2.0 ->
                        context.resources.getDimensionPixelOffset(R.dimen.x2AimSize)
                    else ->
                        context.resources.getDimensionPixelOffset(R.dimen.x1AimSize)
                }
            else -> {}
        }

        return rectSize
    }

    // 取得相機預覽畫面中偵測區塊的形狀
    private fun calculateScanRect(canvasWidth: Int, canvasHeight: Int) {
        bCalculateScanRect = false

        val size = getScanRectSize()
        // The window is centred. For example, a 1080x1920 canvas with size 600 gives left 240, top
        // 660, right 840 and bottom 1260.
        val left = (canvasWidth - size) / 2
        val top = (canvasHeight - size) / 2
        stickerLeft = left
        stickerTop = top
        stickerRight = left + size
        stickerBottom = top + size

        if (!isSwitchAnimated) {
            if (frameRect == null)
                frameRect = Rect()

            frameRect?.let {
                // The radius is reset to its full 40 only here; an animated switch instead raises
                // it 10 per frame in startAnimation.
                radius = 40f
                it.left = stickerLeft
                it.top = stickerTop
                it.right = stickerRight
                it.bottom = stickerBottom
            }
        }

        // The child view is resized to the same square so that the inflated layout lines up with
        // the cut-out window.
        binding.flAim.let {
            val params = it.layoutParams
            params.width = size
            params.height = size
            it.layoutParams = params
        }
    }

    // 繪製偵測區塊外的遮罩與圓角外框
    private fun drawAngle(canvas: Canvas, rect: Rect?) {
        paint.apply {
            color = maskColor
            style = Paint.Style.FILL
        }

        val width = canvas.width
        val height = canvas.height

        rect?.let {
            canvas.run {
                // Four bands cover the area above, left of, right of and below the window, so the
                // window itself is not dimmed here.
                drawRect(0f, 0f, width.toFloat(), it.top.toFloat(), paint)
                drawRect(0f, it.top.toFloat(), it.left.toFloat(), it.bottom.toFloat(), paint)
                drawRect(it.right.toFloat(), it.top.toFloat(), width.toFloat(), it.bottom.toFloat(), paint)
                drawRect(0f, it.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
            }

            // The bitmap is filled with the mask colour, and a rounded rectangle inset by 5 px is
            // then cleared from it. When the bitmap is drawn over the window, only the corners
            // outside the rounding stay dimmed.
            val bitmap = Bitmap.createBitmap(it.right - it.left, it.bottom - it.top, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmap)
            c.drawPaint(paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            val offset = 5f
            c.drawRoundRect(RectF(offset, offset, (bitmap.width - offset), (bitmap.height - offset)), radius, radius, paint)
            paint.apply {
                // The xfermode must be reset before the outline is drawn; otherwise the stroke
                // would clear pixels instead of painting white.
                xfermode = null
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = offset
            }
            c.drawRoundRect(RectF(offset, offset, (bitmap.width - offset), (bitmap.height - offset)), radius, radius, paint)
            canvas.drawBitmap(bitmap, it.left.toFloat(), it.top.toFloat(), paint)
        }
    }

    /**
     * @param detectMode 選取模式
     * @param fZoomFactor 放大倍率
     */
    fun switchMode(detectMode: DETECT_TYPE, fZoomFactor: Float) {
        if (this.detectMode != detectMode || this.fZoomFactor != fZoomFactor) {
            this.detectMode = detectMode
            this.fZoomFactor = fZoomFactor
            bCalculateScanRect = true
            isSwitchAnimated = true
            invalidate()
        }
    }

    /**
     * @param detectMode 選取模式
     * @param fZoomFactor 放大倍率
     */
    fun switchModeNotAnimation(detectMode: DETECT_TYPE, fZoomFactor: Float) {
        if (this.detectMode != detectMode || this.fZoomFactor != fZoomFactor) {
            this.detectMode = detectMode
            this.fZoomFactor = fZoomFactor
            bCalculateScanRect = true
            invalidate()
        }
    }

    // 修改偵測框位置大小
    private fun startAnimation() {
        var bNeedInvalidate = false
        frameRect?.let {
            // The radius grows 10 per frame and is clamped at 40, so starting from 0 it reaches 40
            // after four frames.
            if (radius < 40) {
                radius += aniRadiusSize
                bNeedInvalidate = true
            }

            if (radius > 40) {
                radius = 40f
            }

            // Edges only step inward: left moves right by 100 per frame, so from 100 toward a
            // target of 250 it goes to 200 and then to 300, which is clamped to 250. A target
            // outside the current edge is taken in one frame by the clamp that follows.
            if (it.left < stickerLeft) {
                it.left += aniSize
                bNeedInvalidate = true
            }
            if (it.left > stickerLeft)
                it.left = stickerLeft

            if (it.right > stickerRight) {
                it.right -= aniSize
                bNeedInvalidate = true
            }
            if (it.right < stickerRight)
                it.right = stickerRight

            // Top and bottom move 150 px per frame, faster than the 100 px used for the sides.
            if (it.top < stickerTop) {
                it.top += (aniSize * 1.5).toInt()
                bNeedInvalidate = true
            }
            if (it.top > stickerTop)
                it.top = stickerTop

            if (it.bottom > stickerBottom) {
                it.bottom -= (aniSize * 1.5).toInt()
                bNeedInvalidate = true
            }
            if (it.bottom < stickerBottom)
                it.bottom = stickerBottom

            // The animation ends once a frame changes nothing; until then each frame requests
            // another draw.
            if (!bNeedInvalidate)
                isSwitchAnimated = false
            else
                invalidate()
        }
    }
}
