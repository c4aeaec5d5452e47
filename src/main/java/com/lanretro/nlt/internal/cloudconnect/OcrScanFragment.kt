/*
 * Runs a live camera preview with text recognition and draws a highlight box over it. When the
 * view is created and camera permission is held, a TextRecognizer inside a MultiDetector feeds a
 * CameraSource, and its text blocks go to trackers made by TextTrackerFactory. Without permission
 * the host is told through OcrCallback instead. The source starts only once the SurfaceView
 * reports its size in surfaceChanged, stops when the surface is destroyed, and is released in
 * onDestroy. CameraOverlay holds a box in preview coordinates plus the preview size and scales the
 * box to its own size when it draws.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.app.licensing.internal.ocr.TextTrackerFactory
import com.lanretro.symlog.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiDetector
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.google.android.material.color.MaterialColors
import com.lanretro.ncpv2.R

import java.io.IOException

class OcrScanFragment : Fragment(), SurfaceHolder.Callback {

    /**
     * Reasons scanning stops. NOT_SUPPORTED and IO_EXCEPTION share one generic message, while
     * PERMISSION_DENIED gets its own string.
     */
    enum class OcrError {
        PERMISSION_DENIED,
        NOT_SUPPORTED,
        IO_EXCEPTION;

        fun getMessage(context: Context): String = when (this) {
            PERMISSION_DENIED -> context.getString(R.string.nlt_text_scanner_camera_access_denied)
            NOT_SUPPORTED, IO_EXCEPTION -> context.getString(R.string.nlt_text_scanner_error)
        }
    }

    /**
     * The host must implement this. onAttach looks for it on the parent fragment first and then on
     * the activity.
     */
    interface OcrCallback {
        /**
         * @param text the detected text on screen light up.
         */
        fun onTextDetected(text: String): Boolean

        /**
         * Called when scanning can't go on, e.g. the camera permission is missing or an IO issue happens.
         */
        fun onError(error: OcrError)

        /**
         * User click 'dismiss'
         */
        fun onDismissClicked()
    }

    /**
     * Assigned in onCreateView before the surface callback is registered, so surfaceChanged can
     * rely on it being set.
     */
    lateinit var surface: SurfaceView
    lateinit var cameraOverlay: CameraOverlay

    /**
     * Stays null unless onCreateView ran with the permission granted. Every use goes through ?.,
     * so without permission the surface and destroy callbacks do nothing to the camera.
     */
    var cameraSource: CameraSource? = null
    var callback: OcrCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the activity. If neither implements OcrCallback,
        // the cast on the activity throws ClassCastException.
        callback = if (parentFragment is OcrCallback) {
            parentFragment as OcrCallback
        } else {
            activity as OcrCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.nlt_fragment_ocr_scan, container, false)

        surface = view.findViewById<View>(R.id.text_scan_surface) as SurfaceView
        // Surface events drive the camera, starting it in surfaceChanged and stopping it in
        // surfaceDestroyed.
        surface.holder.addCallback(this)
        cameraOverlay = view.findViewById<View>(R.id.text_scan_overlay) as CameraOverlay
        view.findViewById<View>(R.id.text_scan_btn_dismiss).setOnClickListener {
            callback?.onDismissClicked()
        }

        // see if the camera permission has been granted
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            Logger.info(TAG, "Permission granted. Create the camera.")

            val textRecognizer = TextRecognizer.Builder(activity).build()

            // Set the TextRecognizer's Processor.
            textRecognizer.setProcessor(MultiProcessor.Builder(TextTrackerFactory<TextBlock>(this)).build())

            // A MultiDetector forwards each frame to every detector added to it; here there is
            // just the recognizer.
            val chained = MultiDetector.Builder().add(textRecognizer).build()

            // Create the cameraSource using the TextRecognizer.
            cameraSource?.release()
            // Requests the back camera at 10 frames per second with autofocus. The source is only
            // built here and is not started until surfaceChanged.
            cameraSource = CameraSource.Builder(
                activity,
                chained
            ).setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(10f)
                .setAutoFocusEnabled(true)
                .build()
        } else {
            // report the missing permission
            callback?.onError(OcrError.PERMISSION_DENIED)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "release the resources. ")
        // Exceptions from release are logged rather than rethrown, so fragment teardown still
        // completes.
        try {
            cameraSource?.release()
        } catch (e: Exception) {
            Logger.log(Log.ERROR, TAG, "IO exception when release the resource.", e)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.debug(TAG, "Surface view changed. Format[$format], Width[$width], Height[$height]")
        // Makes the surface fill the reported size before the camera draws into it.
        surface.layout(0, 0, width, height)

        try {
            Logger.debug(TAG, "Ready to start camera source. ")
            // Any IOException from starting is logged and reported to the host as IO_EXCEPTION.
            cameraSource?.start(surface.holder)
        } catch (ioException: IOException) {
            Logger.log(Log.ERROR, TAG, "IO exception when start camera source. ", ioException)
            callback?.onError(OcrError.IO_EXCEPTION)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.debug(TAG, "Surface view destroyed.")
        // The source is stopped but kept, so a later surface can start it again through
        // surfaceChanged.
        cameraSource?.stop()
    }

    /**
     * Nothing is done here because starting the camera waits for the size that surfaceChanged
     * supplies.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    /**
     * Takes an AttributeSet so the layout can inflate it.
     */
    class CameraOverlay(context: Context, attrs: AttributeSet) :
        View(context, attrs) {

        /**
         * An outline-only paint, 8 pixels wide, coloured from the theme's colorSuccess attribute.
         */
        val paint = Paint()
        /**
         * A null box draws nothing. Both preview sizes must be nonzero for scaling; otherwise the
         * box is drawn in its raw coordinates.
         */
        var borderBox: Rect? = null
        var previewWidth: Int = 0
        var previewHeight: Int = 0

        init {
            paint.apply {
                color = MaterialColors.getColor(
                    this@CameraOverlay,
                    com.reliancejio.mobilesecurity.R.attr.colorSuccess
                )
                strokeWidth = 8f
                style = Paint.Style.STROKE
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            borderBox?.let {
                // map the border box position from preview to view.
                var widthScale = 1f
                var heightScale = 1f
                // Guards against dividing by a zero preview size, which would give an infinite
                // scale. Example: preview 0 wide leaves both scales at 1.
                if (previewHeight != 0 && previewWidth != 0) {
                    widthScale = width.toFloat() / previewWidth
                    heightScale = height.toFloat() / previewHeight
                }
                Logger.debug(
                    TAG,
                    "BorderBox: Left[${it.left}]," +
                            "Top[${it.top}]," +
                            "Right[${it.right}]," +
                            "Bottom[${it.bottom}]"
                )
                // Scales the border box from preview coordinates into view coordinates, e.g. a
                // 320-wide preview in a 1080-wide view gives widthScale 3.375, so left 100 becomes
                // 337. A scaled copy is drawn, so every redraw of the same box draws it in the same
                // place.
                val scaled = Rect()
                scaled.left = (it.left * widthScale).toInt()
                scaled.top = (it.top * heightScale).toInt()
                scaled.bottom = (it.bottom * heightScale).toInt()
                scaled.right = (it.right * widthScale).toInt()

                // draw the box based on canvas
                canvas.drawRect(scaled, paint)
            }
        }
    }

    companion object {
        private const val TAG = "nlt"

        /**
         * To use the text recognition API, the Google Play services must be available and installed
         */
        fun isOcrKeySupported(context: Context): Boolean {
            val isGPServiceOk = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

            val textDetector = TextRecognizer.Builder(context).build()
            val isDetectorOk = textDetector.isOperational
            textDetector.release()

            Logger.info(
                TAG, "IsOcrKeySupported isGPServiceOk[$isGPServiceOk], " +
                        "isDetectorOk[$isDetectorOk]"
            )

            return isGPServiceOk && isDetectorOk
        }
    }
}
