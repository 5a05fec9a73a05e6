/*
 * Draws the scan overlay that sits over the camera preview and runs the scan countdown. In sticker
 * mode, onDraw shades everything outside a centred frame and adds white corner brackets. In
 * PACKAGE mode it draws a crosshair with a gap in the middle. startProgressTimer runs a
 * java.util.Timer that advances a progress bar once a second and tints it as it fills. When
 * elapsed time reaches scanTime, it calls the onTimerFinshListener from the timer thread.
 * stopProgress cancels the countdown and hides the bar.
 */
package com.valdaza.cameramodule;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public final class ICSCameraPreviewVIew extends RelativeLayout {

    // 피사현 사각형(투명을 꺼내는 중심 사각형)의 크기
    public int width;
    public int height;
    // 투명을 꺼내는 중심 사각형
    public Rect mFrameRect;
    public Paint mPaint = new Paint();
    /**
     * ARGB colour: alpha 0x77 over black, giving a half-transparent shade outside the frame.
     */
    public int mMaskColor = 0x7700_0000;
    /**
     * Milliseconds counted by the timer task, advanced by 1000 per tick.
     */
    public int elapsedTime;
    public Timer pbTimer;
    public ValueAnimator mAnimator;
    public FrameLayout fl_AimLayout;
    public ProgressBar pb_ProgressBar;
    public onTimerFinshListener listener;

    /**
     * Pixel sizes for the bracket thickness, the bracket arm length and the empty radius at the
     * crosshair centre.
     */
    public int angleThick = 8;

    public int angleLength = 200;

    public int targetBlankSize = 100;

    public int scanTime;

    public boolean isPackage;


    public interface onTimerFinshListener {
        void onFinishTimer();
    }

    public ICSCameraPreviewVIew(Context context) {
        this(context, null);
    }


    public ICSCameraPreviewVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICSCameraPreviewVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Skips inflation in the layout editor; onDraw returns early there too.
        if (isInEditMode()) {
            return;
        }
        // A ViewGroup skips onDraw by default; without this the mask and markers would never be
        // drawn.
        setWillNotDraw(false);
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view.
        RelativeLayout scannerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_viewfinder, this);
        this.fl_AimLayout = scannerLayout.findViewById(R.id.layout_viewfinder_fl_scanner);
        this.pb_ProgressBar = findViewById(R.id.layout_viewfinder_pb_progessBar);

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fl_AimLayout.getLayoutParams();

        // The frame size comes from the fixed layout size of the aim layout. A MATCH_PARENT or
        // WRAP_CONTENT value would arrive here as a negative constant.
        width = params.width;
        height = params.height;

    }

    public FrameLayout getAimLayout() {
        return this.fl_AimLayout;
    }

    public ProgressBar getProgress() {
        return this.pb_ProgressBar;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        // The frame is computed once, on the first draw, and then cached, so a later size change
        // of the canvas does not move it. Example: canvas 1080x1920 with a frame of 800x600 gives
        // left 140, top 660, right 940, bottom 1260.
        if (mFrameRect == null) {
            mFrameRect = new Rect();
            mFrameRect.left = (canvas.getWidth() - width) / 2;
            mFrameRect.top = (canvas.getHeight() - height) / 2;
            mFrameRect.right = mFrameRect.left + width;
            mFrameRect.bottom = mFrameRect.top + height;
        }


        if (!isPackage) {
            drawAngle(canvas, mFrameRect);
        } else {
            drawTarget(canvas);
        }
    }

    private void drawAngle(Canvas canvas, Rect rect) {
        mPaint.setColor(mMaskColor);
        int nWidth = canvas.getWidth();
        int nHeight = canvas.getHeight();
        // Four mask bands cover the areas above, left of, right of and below the frame. The +1
        // offsets start the side and bottom bands one pixel past the frame edge.
        canvas.drawRect(0, 0, nWidth, rect.top, mPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, mPaint);
        canvas.drawRect(rect.right + 1, rect.top, nWidth, rect.bottom + 1, mPaint);
        canvas.drawRect(0, rect.bottom + 1, nWidth, nHeight, mPaint);


        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(angleThick);
        // Each corner gets two filled bars angleLength long and angleThick wide, one horizontal
        // and one vertical, drawn inside the frame edges.
        canvas.drawRect(rect.left, rect.top, rect.left + angleLength, rect.top + angleThick, mPaint);
        canvas.drawRect(rect.left, rect.top, rect.left + angleThick, rect.top + angleLength, mPaint);

        canvas.drawRect(rect.right - angleLength, rect.top, rect.right, rect.top + angleThick, mPaint);
        canvas.drawRect(rect.right - angleThick, rect.top, rect.right, rect.top + angleLength, mPaint);

        canvas.drawRect(rect.left, rect.bottom - angleLength, rect.left + angleThick, rect.bottom, mPaint);
        canvas.drawRect(rect.left, rect.bottom - angleThick, rect.left + angleLength, rect.bottom, mPaint);

        canvas.drawRect(rect.right - angleLength, rect.bottom - angleThick, rect.right, rect.bottom, mPaint);
        canvas.drawRect(rect.right - angleThick, rect.bottom - angleLength, rect.right, rect.bottom, mPaint);
    }

    private void drawTarget(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(angleThick);
        // Each arm runs from targetBlankSize pixels off centre out to 27% of the canvas width.
        // Example: a 1080-wide canvas gives arms from 100 to 291 pixels off centre. The stroke
        // width sets the line thickness.
        canvas.drawLine(canvas.getWidth() / 2, canvas.getHeight() / 2 - targetBlankSize, canvas.getWidth() / 2, (canvas.getHeight() / 2) - (int) (canvas.getWidth() * 0.27), mPaint);
        canvas.drawLine((canvas.getWidth() / 2) - targetBlankSize, canvas.getHeight() / 2, (canvas.getWidth() / 2) - (int) (canvas.getWidth() * 0.27), canvas.getHeight() / 2, mPaint);
        canvas.drawLine(canvas.getWidth() / 2, canvas.getHeight() / 2 + targetBlankSize, canvas.getWidth() / 2, (canvas.getHeight() / 2) + (int) (canvas.getWidth() * 0.27), mPaint);
        canvas.drawLine((canvas.getWidth() / 2) + targetBlankSize, canvas.getHeight() / 2, (canvas.getWidth() / 2) + (int) (canvas.getWidth() * 0.27), canvas.getHeight() / 2, mPaint);
    }

    public void stopProgress() {
        // Cancelling the task does not clear pbTimer, so this method is the step that nulls it and
        // allows the next start.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (this.pbTimer != null) {
            this.pbTimer.cancel();
            this.pbTimer = null;
        }
        this.pb_ProgressBar.setVisibility(View.GONE);
    }


    public void startProgressTimer() {
        // The scan time is read once at start, so setScanTime must come before startProgressTimer
        // to take effect.
        final int SCANTIME = scanTime;
        // A held timer makes this a no-op, including after the countdown has already ended. Only
        // stopProgress clears it.
        if (this.pbTimer == null) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }

            this.pb_ProgressBar.setVisibility(View.VISIBLE);
            mAnimator = ValueAnimator.ofInt(0, 100);

            if (this.pbTimer != null) {
                this.pbTimer.cancel();
                this.pbTimer = null;
            }

            this.elapsedTime = 0;

            this.pbTimer = new Timer();
            this.pbTimer.schedule(new TimerTask() {
                @Override
                public boolean cancel() {
                    return super.cancel();
                }

                @Override
                public void run() {
                    // The last tick calls the listener on the Timer thread and cancels the task,
                    // but pbTimer stays set.
                    if (elapsedTime >= SCANTIME) {
                        listener.onFinishTimer();
                        this.cancel();
                    } else {
                        // Ticks come every 1000 ms starting at 0, and elapsedTime counts elapsed ms.
                        // scanTime 10000 gives progress 0,10,...,90, then the listener fires on
                        // the eleventh tick.
                        final int progress = (int) (((double) elapsedTime / (double) SCANTIME) * 100);
                        // Progress bar changes are posted to the main looper because this tick
                        // runs on the Timer thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getProgress().setProgress(progress);
                                // The tint changes only when progress hits exactly 0, 35 or 80.
                                // With scanTime 10000 the values are 0, 10, ..., 90, so the bar
                                // goes green then red and never yellow. With 20000 the steps of 5
                                // hit all three values.
                                switch (progress) {
                                    case 80:
                                        // setProgressTintList exists only from API 21.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            pb_ProgressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                                        }

                                        break;
                                    case 35:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            pb_ProgressBar.setProgressTintList(ColorStateList.valueOf(Color.YELLOW));
                                        }
                                        break;
                                    case 0:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            pb_ProgressBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                                        }
                                        break;
                                }
                            }
                        });
                    }
                    elapsedTime += 1000;
                }
            }, 0, 1000);
        }
    }

    public int getScanTime() {
        return scanTime;
    }

    /**
     * Takes effect at the next start of the countdown, not on a running one.
     */
    public void setScanTime(int scanTime) {
        this.scanTime = scanTime;
    }

    public void setTImerFinishListener(onTimerFinshListener listener) {
        this.listener = listener;
    }

    public void setPreviewMode(ICSCameraActivity.DetectMode mode) {
        if (mode == ICSCameraActivity.DetectMode.PACKAGE) {
            this.isPackage = true;
        } else {
            this.isPackage = false;
        }
        // Forces a redraw so onDraw switches between the bracket frame and the crosshair.
        invalidate();
    }
}
