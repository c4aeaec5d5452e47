/*
 * Shows a camera preview whose frames go to a text recognizer, and outlines accepted text on the
 * overlay. onAttach picks the result listener; onCreateView checks the camera permission and
 * either reports PERMISSION_DENIED or builds recognizer, detector and a back-facing CameraSource.
 * The surface callbacks start the camera when the surface has a size and stop it when the surface
 * goes; onDestroy releases it. handleTextBlock asks the listener whether the text is acceptable
 * and, if so, passes the block's box and the preview size to the overlay. Static helpers report
 * camera permission and whether OCR can run on the device.
 */
package com.lanretro.feature.psl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiDetector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;

/**
 * OCR scan using the device camera
 */

public class OcrScanFragment extends Fragment implements SurfaceHolder.Callback {
    private static final String TAG = "OcrScanFragment";
    private SurfaceView surfaceView;
    private OcrScanFragment$CameraOverlay cameraOverlay;
    /**
     * Set in onAttach, which runs before onCreateView; used to report errors and to judge
     * recognized text.
     */
    OcrScanListener resultListener;
    /**
     * Stays null when permission is missing, so the surface callbacks then skip starting and
     * stopping the camera.
     */
    @VisibleForTesting
    CameraSource cameraSource = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ocr_scan, container, false);

        surfaceView = (SurfaceView) view.findViewById(R.id.ocr_surface_view);
        // Registering this fragment ties camera start and stop to the surface lifecycle, not to
        // view creation.
        surfaceView.getHolder()
                .addCallback(this);
        cameraOverlay = (OcrScanFragment$CameraOverlay) view.findViewById(R.id.ocr_camera_overlay);

        final View closeBtn = view.findViewById(R.id.ocr_close_button);
        closeBtn.setOnClickListener(new OcrScanClickListener(this));

        // Without permission no camera source is built, but the view is still returned.
        if (!hasCameraPermission(getActivity())) {
            resultListener.onError(OcrScanFragment$OcrError.PERMISSION_DENIED);
        } else {
            SymLogger.debug(TAG, "Permission granted. Create the camera. ");
            TextRecognizer txtRecognizer = new TextRecognizer.Builder(getActivity()).build();
            OcrTrackerFactory trackerFactory = new OcrTrackerFactory(this);
            // The MultiProcessor asks trackerFactory for a tracker for each detected text block;
            // the factory is given this fragment.
            txtRecognizer.setProcessor(new MultiProcessor.Builder<>(trackerFactory).build());
            final MultiDetector multiDetector = new MultiDetector.Builder().add(txtRecognizer)
                    .build();

            // onCreateView can run again on the same fragment, so any earlier source is released
            // before it is replaced.
            if (cameraSource != null) {
                cameraSource.release();
            }
            cameraSource = new CameraSource.Builder(getActivity(), multiDetector).setFacing(
                    CameraSource.CAMERA_FACING_BACK)
                    .setRequestedFps(10.0F)
                    .setAutoFocusEnabled(true)
                    .build();
        }

        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The parent fragment wins when it implements OcrScanListener; otherwise the activity is
        // cast, which throws ClassCastException if it does not implement it.
        if (getParentFragment() != null
                && getParentFragment() instanceof OcrScanListener) {
            resultListener = (OcrScanListener) getParentFragment();
        } else {
            resultListener = (OcrScanListener) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SymLogger.debug(TAG, "release the resources. ");

        // Any exception from release is only logged, so teardown continues.
        try {
            if (cameraSource != null) {
                cameraSource.release();
            }
        } catch (Exception e) {
            SymLogger.error(TAG, "IO exception when release the resource.");
        }

    }

    /**
     * Null blocks are ignored, and rejected text leaves the previous box on the overlay. The
     * preview height is passed first to match the (previewH, previewW) order of setBoundingBox.
     */
    @VisibleForTesting final void handleTextBlock(final TextBlock textBlock) {
        if (textBlock != null) {
            final String value = textBlock.getValue();
            if (resultListener.isAcceptedText(value)) {
                cameraOverlay.setBoundingBox(textBlock.getBoundingBox(),
                        cameraSource.getPreviewSize().getHeight(),
                        cameraSource.getPreviewSize().getWidth());
            }
        }
    }

    /**
     * The camera is started in surfaceChanged instead, once the surface has a size.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder,
            final int format,
            final int width,
            final int height) {
        SymLogger.debug(TAG, String.format("Surface view changed. Format[%s], Width[%s], Height[%s]",
                format,
                width,
                height));
        // If start fails, the camera stays unstarted and the listener gets IO_EXCEPTION.
        surfaceView.layout(0, 0, width, height);
        if (cameraSource != null) {
            try {
                SymLogger.debug(TAG, "Ready to start camera source. ");
                cameraSource.start(surfaceView.getHolder());
            } catch (final IOException e) {
                SymLogger.error(TAG, "IO exception when start camera source. ");
                resultListener.onError(OcrScanFragment$OcrError.IO_EXCEPTION);
            }
        }

    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        SymLogger.debug(TAG, "Surface view destroyed.");
        if (cameraSource != null) {
            // stop keeps the source for a later restart; it is released only in onDestroy.
            cameraSource.stop();
        }

    }

    /**
     * Only checks the CAMERA permission; it never requests it.
     */
    public static boolean hasCameraPermission(@NonNull final Context context) {
        return ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both checks always run: a temporary recognizer is built only to read isOperational and is
     * released at once.
     */
    public static boolean isOcrSupported(@NonNull final Context context) {
        boolean isGPServiceOk = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;

        TextRecognizer txtRecognizer = new TextRecognizer.Builder(context).build();
        boolean isDetectorOk = txtRecognizer.isOperational();
        txtRecognizer.release();
        SymLogger.debug(TAG, String.format("IsOcrKeySupported isGPServiceOk[%s], isDetectorOk[%s]",
                isGPServiceOk, isDetectorOk));

        return isGPServiceOk && isDetectorOk;
    }
}
