package com.lanretro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MapView extends View {

    /** Path for address box - We don't want to create objects in onDraw() */
    private Path addressBoxPathField;

    /** Rectangle for address box region. We don't want to create objects in onDraw() */
    private RectF addressBoxRectField;

    /** Touch area to select destination. We don't want to create objects in onDraw() */
    private RectF destinationTouchRectField;

    /** Touch area for enable location dialog. We don't want to create objects in onDraw() */
    private RectF permissionTouchRectField;

    /** Is Location Permission missing? */
    private boolean locationPermissionMissing;

    /** Should map display address when marker is tapped? */
    private boolean touchToDisplayAddress;

    /** Paint object used to draw static map */
    Paint staticMapPaint;

    /** Paint object used to draw full map */
    Paint fullMapPaint;

    /** Paint object used to draw source circle */
    private Paint sourcePaint;

    /** Paint object used to draw destination circle */
    private Paint destinationPaint;

    /** Paint object used to draw source pulse */
    private Paint sourcePulsePaintField;

    /** Paint object used to draw destination pulse. We don't want to create objects in onDraw() */
    private Paint destinationPulsePaintField;

    /** Paint object used to draw data flow path for insecure destination */
    private Paint insecurePathPaintField;

    /** Paint object used to draw data flow path for secure destination */
    private Paint securePathPaintField;

    /** Paint object used to draw address box. We don't want to create objects in onDraw() */
    private Paint addressBoxPaintField;

    /** Paint object used to draw address text. We don't want to create objects in onDraw() */
    private TextPaint addressTextPaintField;

    /** Static map image */
    Bitmap staticMapBitmap;

    /** Full map image */
    Bitmap staticMapFullBitmap;

    /** Picture to be displayed for source. If not provided, then source will be drawn as a circle */
    Bitmap sourceBitmap;

    /** Picture to be displayed for secure destination */
    Bitmap secureDestinationBitmap;

    /** Picture to be used in address box by default. If destination does not have a custom picture */
    Bitmap addressBoxDefaultBitmap;

    /** Picture to be used when showing address box. Either destination's custom picture, is used; or default */
    private Bitmap addressBoxBitmap;

    /** Picture to be used for the request permission dialog box */
    Bitmap permissionBitmap;

    /** List of destinations */
    List<MapMarker> destinations;

    /** Options holding the bounds of the map bitmap. We don't want to create objects in onDraw() */
    BitmapFactory.Options bitmapOptions;

    /** Zoom type */
    int zoomType;

    /** Maximum zoom level */
    private int zoomLevelMax;

    /** Fade-out animation starts after N% zoom reached */
    int percentZoomToStartFade;

    /** Static map Alpha. Index 0-255 */
    int staticMapAlpha;

    /** Width of the map after scaling */
    float mapWidth;

    /** Height of the map after scaling */
    float mapHeight;

    /** Top offset for a full map */
    float topOffset;

    /** Scale ratio for scaling bitmap to fit width of container */
    float scaleRatio;

    /** Scale ratio for scaling full map bitmap to fit screen */
    float fullMapScale;

    /** Radius of the source marker */
    private float sourceRadius;

    /** Radius of the source pulse */
    float sourcePulseRadius;

    /** Maximum radius of the destination marker */
    private float destinationRadius;

    /** Maximum radius of the destination pulse */
    float destinationPulseRadius;

    /** Strokewidth of the insecure data flow path */
    private float insecurePathStrokeWidth;

    /** Strokewidth of the secure data flow path */
    private float securePathStrokeWidth;

    /** Horizontal padding of zoom-in section */
    float zoomSectionHorizontalPadding;

    /** Vertical padding of zoom-in section */
    float zoomSectionVerticalPadding;

    /** Color of the source pin */
    private int sourceColor;

    /** Color of the destination pin */
    private int destinationColor;

    /** Color of the source pulse */
    private int sourcePulseColor;

    /** Color of the destination pulse */
    private int destinationPulseColor;

    /** Color of the insecure data flow path-line */
    private int insecurePathColor;

    /** Color of the secure data flow path-line */
    private int securePathColor;

    /** Background color for address box */
    private int addressBoxColor;

    /** Text color for address box */
    private int addressBoxTextColor;

    /** Drawable resource ID for static map which is displayed when map is loaded */
    int staticMapDrawableRes;

    /** Color for static solid map which can be explicitly set */
    int solidStaticMapColor;

    /** True if static map to be used is explicitly set in solid color */
    boolean solidStaticMap;

    /** Drawable resource ID for secure destination picture */
    int secureDestinationRes;

    /** Default drawable resource ID use in address box i.e if the destination does not have its own image */
    int addressBoxDefaultRes;

    /** Distance threshold for static map in miles */
    double staticMapDistanceThreshold;

    /** Drawable resource ID for the Location Permission icon */
    int locationPermissionRes;

    /** Total frames of the data flow animation */
    int dataFlowFrameCount;

    /** Index of the zoom animation. 0 == 1st frame */
    int zoomFrameIndex;

    /** Total frames of the zoom animation */
    int zoomFrameCount;

    /** Is data flow animation active? */
    boolean dataFlowActive;

    /** Is animation running? */
    boolean zoomAnimating;

    /** Whether address box is drawn or not */
    boolean addressBoxVisible;

    /** Have all locations come close enough to draw static complete map? */
    boolean allLocationsClose;

    /** When zoom animation reaches N% zoom, start fade animation to draw static full map */
    boolean fadeStarted;

    /** Whether resource is loaded or not */
    boolean ready;

    /** Duration of zoom animation */
    long zoomAnimationDuration;

    /** Duration of data flow animation */
    private long dataFlowAnimationDuration;

    /** Duration of source pulse animation */
    private long sourcePulseAnimationDuration;

    /** Duration of destination pulse animation */
    private long destinationPulseAnimationDuration;

    /** Drawable resource ID for the map image */
    int mapDrawableRes;

    /** Current scale of the map */
    float currentZoomScale;

    /** Current translation of x-axis */
    float translateX;

    /** Current translation of y-axis */
    float translateY;

    /** Translation step on X axis */
    float translateXStep;

    /** Translation step on Y axis */
    float translateYStep;

    /** Start zoom scale */
    float startZoomScale;

    /** Increment zoom-scale */
    float zoomScaleIncrement;

    /** Final X-translation */
    float finalTranslateX;

    /** Final Y-translation */
    float finalTranslateY;

    /** Zooming limit. calculated */
    float zoomScaleLimit;

    /** X coordinate of tapped marker. Defaults to -1*/
    float selectedX;

    /** Y coordinate of tapped marker. Defaults to -1*/
    float selectedY;

    /** X-coordinates of the 'Address' text */
    private float addressTextX;

    /** Y-coordinates of the 'Address' text */
    private float addressTextY;

    /** X-coordinates of the 'Address box' icon */
    private float addressBoxIconX;

    /** Y-coordinates of the 'Address box' icon */
    private float addressBoxIconY;

    /** X-coordinates of the Location Permission icon */
    float permissionIconX;

    /** Y-coordinates of the Location Permission icon */
    float permissionIconY;

    /** Listener to detect various animation steps */
    MapAnimationListener animationListener;

    /** Listener for map click events */
    private MapEventListener mapClickListener;

    /** Address 'Multiline' layout - We don't want to create objects in onDraw() */
    private StaticLayout addressLayout;

    /** Current path paint - We don't want to create objects in onDraw() */
    private Paint currentPathPaint;

    /** Source marker */
    MapMarker source;

    /** Scheduler for animations and resource loading */
    private ScheduledThreadPoolExecutor scheduler;

    /** Zoom animation future */
    ScheduledFuture<?> zoomFuture;

    /** Data flow animation future */
    ScheduledFuture<?> dataFlowFuture;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapView);

        try {
            mapDrawableRes = a.getResourceId(R.styleable.MapView_map_image, 0);
            staticMapDrawableRes = a.getResourceId(R.styleable.MapView_static_map_image, 0);
            secureDestinationRes = a.getResourceId(R.styleable.MapView_secure_destiantion_image, 0);
            addressBoxDefaultRes = a.getResourceId(R.styleable.MapView_address_box_default_image, 0);
            locationPermissionRes = a.getResourceId(R.styleable.MapView_location_permission_image, 0);
            sourceRadius = a.getFloat(R.styleable.MapView_source_radius, dpToPx(3));
            destinationRadius = a.getFloat(R.styleable.MapView_destination_radius, dpToPx(2));
            sourcePulseRadius = a.getFloat(R.styleable.MapView_source_pulse_radius, dpToPx(18));
            destinationPulseRadius = a.getFloat(R.styleable.MapView_destination_pulse_radius, dpToPx(18));
            insecurePathStrokeWidth = a.getFloat(R.styleable.MapView_insecure_path_width, dpToPx(2));
            securePathStrokeWidth = a.getFloat(R.styleable.MapView_secure_path_width, dpToPx(2));
            sourceColor = a.getColor(R.styleable.MapView_source_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_src_circle));
            destinationColor = a.getColor(R.styleable.MapView_destination_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_destination_circle));
            sourcePulseColor = a.getColor(R.styleable.MapView_source_pulse_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_src_pulse));
            destinationPulseColor = a.getColor(R.styleable.MapView_destination_pulse_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_destination_pulse));
            insecurePathColor = a.getColor(R.styleable.MapView_insecure_path_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_insecure_path));
            securePathColor = a.getColor(R.styleable.MapView_secure_path_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_secure_path));
            addressBoxColor = a.getColor(R.styleable.MapView_address_box_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_address_box));
            addressBoxTextColor = a.getColor(R.styleable.MapView_address_text_color, ContextCompat.getColor(getContext(), R.color.fsl_sdk_map_address_text));
            zoomAnimationDuration = a.getInteger(R.styleable.MapView_zoom_animation_duration, 1200);
            dataFlowAnimationDuration = a.getInteger(R.styleable.MapView_data_flow_animation_duration, 1000);
            sourcePulseAnimationDuration = a.getInteger(R.styleable.MapView_source_pulse_animation_duration, 250);
            destinationPulseAnimationDuration = a.getInteger(R.styleable.MapView_destination_pulse_animation_duration, 250);
            zoomLevelMax = a.getInteger(R.styleable.MapView_zoom_level_max, 2);
            zoomSectionHorizontalPadding = a.getFloat(R.styleable.MapView_zoom_section_horizontal_percentage, dpToPx(48));
            zoomSectionVerticalPadding = a.getFloat(R.styleable.MapView_zoom_section_vertical_percentage, dpToPx(48));
        } finally {
            a.recycle();
        }

        // A single thread runs setup and animation tasks one after another.
        scheduler = new ScheduledThreadPoolExecutor(1);

        destinations = new ArrayList<>();

        bitmapOptions = new BitmapFactory.Options();
        // Only the map image's size is read here; it drives onMeasure before any bitmap is
        // decoded.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), mapDrawableRes, bitmapOptions);

        addressBoxPathField = new Path();
        addressBoxRectField = new RectF();
        destinationTouchRectField = new RectF();
        permissionTouchRectField = new RectF();

        staticMapPaint = new Paint();
        staticMapPaint.setFilterBitmap(true);

        fullMapPaint = new Paint();
        fullMapPaint.setFilterBitmap(true);

        sourcePaint = new Paint();
        sourcePaint.setColor(sourceColor);
        sourcePaint.setStyle(Paint.Style.FILL);
        sourcePaint.setAntiAlias(true);

        destinationPaint = new Paint();
        destinationPaint.setColor(destinationColor);
        destinationPaint.setStyle(Paint.Style.FILL);
        destinationPaint.setAntiAlias(true);

        sourcePulsePaintField = new Paint();
        sourcePulsePaintField.setColor(sourcePulseColor);
        sourcePulsePaintField.setStyle(Paint.Style.FILL);
        sourcePulsePaintField.setAntiAlias(true);

        destinationPulsePaintField = new Paint();
        destinationPulsePaintField.setColor(destinationPulseColor);
        destinationPulsePaintField.setStyle(Paint.Style.FILL);
        destinationPulsePaintField.setAntiAlias(true);

        insecurePathPaintField = new Paint();
        insecurePathPaintField.setColor(insecurePathColor);
        insecurePathPaintField.setStyle(Paint.Style.STROKE);
        insecurePathPaintField.setStrokeWidth(insecurePathStrokeWidth);
        insecurePathPaintField.setAntiAlias(true);

        securePathPaintField = new Paint();
        securePathPaintField.setColor(securePathColor);
        securePathPaintField.setStyle(Paint.Style.STROKE);
        securePathPaintField.setStrokeWidth(securePathStrokeWidth);
        securePathPaintField.setAntiAlias(true);

        addressBoxPaintField = new Paint();
        addressBoxPaintField.setColor(addressBoxColor);
        addressBoxPaintField.setStyle(Paint.Style.FILL);
        addressBoxPaintField.setAntiAlias(true);

        addressTextPaintField = new TextPaint();
        addressTextPaintField.setColor(addressBoxTextColor);
        addressTextPaintField.setStyle(Paint.Style.FILL);
        addressTextPaintField.setTextSize(dpToPx(12));
        addressTextPaintField.setAntiAlias(true);
    }

    public void setSource(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng) {
        SymLogger.debug("MapView", "Set source: " + lat + ", " + lng);
        // Exact coordinate match keeps the current source marker and its state.
        if (source != null && source.latitude == lat && source.longitude == lng) {
            SymLogger.warn("MapView", "Source already set for same lat and long");
        } else {
            source = new MapMarker(this, lat, lng);
        }
    }

    /**
     * @param lat   Latitude
     * @param lng   Longitude
     * @param title [Optional] Text to be shown in the address Box
     * @param icon  [Optional] Drawable resource ID of the destination
     */
    public final boolean addDestination(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng, String title, boolean isSecure, int icon) {
        SymLogger.debug("MapView", "Adding destination : " + lat + ", " + lng + "; tag=[" + title + "]");

        // Destinations are keyed by exact lat/lng; a duplicate is rejected and false returned.
        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                SymLogger.warn("MapView", "Destination already added");
                return false;
            }
        }

        destinations.add(new MapMarker(this, lat, lng, title, isSecure, icon));
        return true;
    }

    /**
     * @param lat   Latitude
     * @param lng   Longitude
     * @param title [Optional] Text to be shown in the address Box
     * @param icon  [Optional] Drawable resource ID of the destination
     */
    public final void updateDestinationTag(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng, String title, int icon) {
        SymLogger.debug("MapView", "Updating destination tag: " + lat + ", " + lng + "; tag=[" + title + "]");

        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                dest.title = title;
                dest.iconRes = icon;
                return;
            }
        }

        SymLogger.warn("MapView", "Destination not found");
    }

    @Nullable
    public final float[] getDestinationCoordinates(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng) {
        SymLogger.debug("MapView", "getDestinationCoordinates");

        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                // The y value includes the vertical offset, so it is in view coordinates.
                return new float[]{dest.scaleX, topOffset + dest.scaleY};
            }
        }

        SymLogger.warn("MapView", "Destination not found");
        return null;
    }

    @Nullable
    public final String getDestinationTag(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng) {
        SymLogger.debug("MapView", "getDestinationTag");

        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                return dest.title;
            }
        }

        SymLogger.warn("MapView", "Destination not found");
        return null;
    }

    @DrawableRes
    public final int getDestinationDrawable(@FloatRange(from = -90.0D, to = 90.0D) double lat, @FloatRange(from = -180.0D, to = 180.0D) double lng) {
        SymLogger.debug("MapView", "getDestinationDrawable");

        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                return dest.iconRes;
            }
        }

        SymLogger.warn("MapView", "Destination not found");
        return 0;
    }

    public void setIsSecure(double lat, double lng, boolean ready) {
        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                // The flag set here is the one used to choose the secure icon and path color when
                // drawing.
                dest.visible = ready;
                return;
            }
        }
    }

    public void setDestinationDataTypeDrawable(double lat, double lng,int id){
        for (MapMarker dest : destinations) {
            if (dest.latitude == lat && dest.longitude == lng) {
                dest.iconRes = id;
                return;
            }
        }
    }

    public void setIsLocationPermissionMissing(boolean locationPermissionMissing) {
        this.locationPermissionMissing = locationPermissionMissing;
        invalidate();
    }

    public void setTouchToDisplayAddress(boolean touchToDisplayAddress) {
        this.touchToDisplayAddress = touchToDisplayAddress;
    }

    /**
     * @param staticMapDistanceThreshold Distance in miles; the full map is only shown when all destinations lie within it
     */
    public void setStaticMapDistanceThreshold(double staticMapDistanceThreshold) {
        this.staticMapDistanceThreshold = staticMapDistanceThreshold;
    }

    /**
     * @param listener An instance of {@link MapAnimationListener}
     */
    public void setAnimationListener(MapAnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * @param listener An instance of {@link MapEventListener}
     */
    public void setOnMapClickListener(MapEventListener listener) {
        mapClickListener = listener;
    }

    public void setPercentZoomToStartFade(@IntRange(from = 0, to = 100) int percentZoomToStartFade) {
        this.percentZoomToStartFade = percentZoomToStartFade;
    }

    public final void startZoomAnimation() {
        if (source == null || destinations.isEmpty()) {
            SymLogger.warn("MapView", "No source or destinations. Will not animate zoom.");
            return;
        }

        // A second call while zooming is ignored so that two runnables never step the same frame
        // index.
        if (zoomAnimating) {
            SymLogger.warn("MapView", "Animation is still running");
            return;
        }

        zoomAnimating = true;

        if (animationListener != null) {
            animationListener.onAnimationStart2(0);
        }

        // Fixed delay: a slow frame pushes back the next one and does not cause a burst of
        // catch-up frames.
        zoomFuture = scheduler.scheduleWithFixedDelay(new ZoomAnimationRunnable(this), 0, 1000 / 60, TimeUnit.MILLISECONDS);
    }

    public final void startDataFlowAnimation() {
        SymLogger.debug("MapView", "animateDataFlow");

        if (source == null || destinations.isEmpty()) {
            SymLogger.warn("MapView", "No source or destinations. Will not animate data flow.");
            return;
        }

        if (dataFlowFuture != null) {
            dataFlowFuture.cancel(true);
        }

        if (animationListener != null) {
            animationListener.onAnimationStart2(1);
        }

        SymLogger.debug("MapView", "calculateDataFlowPaths");

        for (MapMarker destination : destinations) {
            Path path = new Path();
            path.moveTo(source.scaleX, source.scaleY);

            double radian = Math.atan2(destination.scaleY - source.scaleY, destination.scaleX - source.scaleX);
            double rotationAngle = Math.toDegrees(radian);
            SymLogger.debug("MapView", "Angle: " + radian + ", degrees: " + rotationAngle);

            // Destination lies to the left of the source: curve bends the other way
            boolean rotate90 = Math.toDegrees(radian) < -90 || Math.toDegrees(radian) > 90;

            double angle1 = 0.2;
            double angle2 = 0.7;

            // The negative angle rotates the destination onto the horizontal through the source,
            // so the control points can be placed along the x axis.
            radian = radian * -1;

            // Rotate the destination onto the horizontal line through the source
            double x1 = source.scaleX + ((destination.scaleX - source.scaleX) * Math.cos(radian)) - ((destination.scaleY - source.scaleY) * Math.sin(radian));
            double y1 = source.scaleY + ((destination.scaleX - source.scaleX) * Math.sin(radian)) + ((destination.scaleY - source.scaleY) * Math.cos(radian));

            // Control points sit at 20% and 70% of the distance, both lifted by 20% of the
            // distance, making an asymmetric arc.
            double cp1x = source.scaleX + (x1 - source.scaleX) * angle1;
            // since we are going up, subtract the y
            double cp1y = source.scaleY - (x1 - source.scaleX) * angle1;

            double cp2x = source.scaleX + (x1 - source.scaleX) * angle2;
            double cp2y = source.scaleY - (x1 - source.scaleX) * angle1;

            if (rotate90) {
                cp1y = source.scaleY + (x1 - source.scaleX) * angle1;
                cp2y = source.scaleY + (x1 - source.scaleX) * angle1;
            }

            // The original angle is restored to rotate the control points back around the source.
            radian = radian * -1;

            // Rotate the control points and use them to draw the curve path
            x1 = source.scaleX + ((cp1x - source.scaleX) * Math.cos(radian)) - ((cp1y - source.scaleY) * Math.sin(radian));
            y1 = source.scaleY + ((cp1x - source.scaleX) * Math.sin(radian)) + ((cp1y - source.scaleY) * Math.cos(radian));
            double x2 = source.scaleX + ((cp2x - source.scaleX) * Math.cos(radian)) - ((cp2y - source.scaleY) * Math.sin(radian));
            double y2 = source.scaleY + ((cp2x - source.scaleX) * Math.sin(radian)) + ((cp2y - source.scaleY) * Math.cos(radian));
            path.cubicTo((float) x1, (float) y1, (float) x2, (float) y2, destination.scaleX, destination.scaleY);

            // Now calculate the path points
            PathMeasure pathMeasure = new PathMeasure(path, false);
            float length = pathMeasure.getLength();
            // One point per 16 ms frame, plus one for the end; e.g. 1000 ms gives 63 points and 62
            // segments.
            dataFlowFrameCount = (int) ((dataFlowAnimationDuration / 16) + 1);
            // Points are spread evenly over the curve's length, so the flow moves at constant
            // speed.
            float increment = length / (dataFlowFrameCount - 1);

            destination.pathPoints = new float[dataFlowFrameCount][2];

            float distanceTravelled = 0;

            for (int i = 0; i < (dataFlowFrameCount - 1); ++i) {
                destination.pathPoints[i] = new float[2];
                pathMeasure.getPosTan(distanceTravelled, destination.pathPoints[i], null);
                distanceTravelled += increment;
            }

            // last point is taken at the full path length
            pathMeasure.getPosTan(length, destination.pathPoints[destination.pathPoints.length - 1], null);

            SymLogger.debug("MapView", "Data Flow Frames: " + dataFlowFrameCount + ", Path length: " + length);
        }

        calculatePulseFrames();

        // Only the first destination is started here; the animation runnable is expected to start
        // the rest in turn, and onDraw stops at the first unstarted one.
        destinations.get(0).started = true;

        // About 60 frames per second; fixed rate keeps the frame timing from drifting.
        dataFlowFuture = scheduler.scheduleAtFixedRate(new DataAnimationRunnable(this), 0, 1000 / 60, TimeUnit.MILLISECONDS);
    }

    public final void stopAnimations() {
        SymLogger.debug("MapView", "Stopping animation");

        ScheduledFuture<?> zoom = zoomFuture;
        zoomFuture = null;
        if (zoom != null) {
            // The end callback is only sent for a task that has already finished; a cancelled
            // running task gets no end callback.
            if (zoom.isDone() && animationListener != null) {
                animationListener.onAnimationEnd2(0);
            }
            zoom.cancel(true);
        }

        if (dataFlowFuture != null) {
            if (dataFlowFuture.isDone() && animationListener != null) {
                animationListener.onAnimationEnd2(1);
            }
            dataFlowFuture.cancel(true);
            dataFlowFuture = null;
        }

        // Cleared even with no future so a later startZoomAnimation is not blocked.
        zoomAnimating = false;
    }

    public final void resetMap() {
        SymLogger.debug("MapView", "Resetting map");

        // Animations are only stopped while zooming; a running data flow animation is not stopped
        // here.
        if (zoomAnimating) {
            stopAnimations();
        }

        staticMapPaint.setAlpha(255);
        fullMapPaint.setAlpha(255);
        fadeStarted = false;

        // Back to the base scale that fits the map width, with no translation.
        currentZoomScale = scaleRatio;

        translateX = 0;
        translateY = 0;
        zoomFrameIndex = 0;
        dataFlowActive = false;
        addressBoxVisible = false;
        source = null;
        // A new list is assigned, not cleared, so code holding the old list keeps its markers.
        destinations = new ArrayList<>();
        selectedX = -1;
        selectedY = -1;
        sourceBitmap = null;

        invalidate();
    }

    public void setMapDrawable(int id) {
        SymLogger.debug("MapView", "setMapDrawable");

        int oldWidth = bitmapOptions.outWidth;
        int oldHeight = bitmapOptions.outHeight;

        this.mapDrawableRes = id;

        BitmapFactory.decodeResource(getResources(), mapDrawableRes, bitmapOptions);

        // Map height the new image would have at the current view width.
        int newHeight = (int) (((float) bitmapOptions.outHeight) * (getWidth() / ((float) bitmapOptions.outWidth)));

        // A new layout is only requested when both the image size and the scaled height change;
        // otherwise the bitmaps are just reloaded at the current size.
        if ((oldWidth != bitmapOptions.outWidth || oldHeight != bitmapOptions.outHeight) && (mapHeight != newHeight)) {
            // Invalidate all map related flags and redraw
            ready = false;
            requestLayout();
        } else {
            scheduleDrawableLoad(getWidth(), getHeight());
        }
    }

    public void setStaticMapDrawable(int id) {
        this.staticMapDrawableRes = id;
        solidStaticMap = false;
        solidStaticMapColor = 0;
        scheduleDrawableLoad(getWidth(), getHeight());
    }

    public void setSolidStaticMapDrawable(boolean solidStaticMap, int color) {
        this.solidStaticMap = solidStaticMap;
        this.solidStaticMapColor = color;
        scheduleDrawableLoad(getWidth(), getHeight());
    }

    public void setSourceDrawable(Drawable sourceDrawable, int width) {
        if (sourceDrawable instanceof BitmapDrawable) {
            sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
            int originalWidth = sourceBitmap.getWidth();
            int originalHeight = sourceBitmap.getHeight();
            SymLogger.debug("MapView", "Source drawable. width: " + originalWidth + ", height: " + originalHeight);

            // Scales the source image to the given width while keeping its aspect ratio; e.g.
            // 100x50 to width 40 gives 40x20.
            float widthRatio = width / (float) originalWidth;
            originalHeight = (int) (originalHeight * widthRatio);
            SymLogger.debug("MapView", "Source drawable scaled. width: " + width + ", height: " + originalHeight);

            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, originalHeight, true);
        } else {
            SymLogger.error("MapView", "Source drawable passed is not a BitmapDrawable");
            sourceBitmap = null;
        }
    }

    public void setSecureDestinationDrawable(int resId) {
        secureDestinationRes = resId;
        secureDestinationBitmap = BitmapFactory.decodeResource(getResources(), secureDestinationRes);
    }

    public void setAddressBoxDefaultDrawable(int resId) {
        addressBoxDefaultRes = resId;
        addressBoxDefaultBitmap = BitmapFactory.decodeResource(getResources(), addressBoxDefaultRes);
    }

    public void setLocationPermissionDrawable(int resId) {
        this.locationPermissionRes = resId;
    }

    public void setSourceRadius(float sourceRadius) {
        this.sourceRadius = sourceRadius;
    }

    public void setDestinationRadius(float destinationRadius) {
        this.destinationRadius = destinationRadius;
    }

    public void setInsecurePathStrokeWidth(float insecurePathStrokeWidth) {
        this.insecurePathStrokeWidth = insecurePathStrokeWidth;
        insecurePathPaintField.setStrokeWidth(insecurePathStrokeWidth);
    }

    public void setSecurePathStrokeWidth(float securePathStrokeWidth) {
        this.securePathStrokeWidth = securePathStrokeWidth;
        securePathPaintField.setStrokeWidth(securePathStrokeWidth);
    }

    public void setSourceColor(int color) {
        this.sourceColor = color;
        // The argument is a color resource ID that is resolved here, unlike the XML attributes,
        // which hold color values.
        sourcePaint.setColor(ContextCompat.getColor(getContext(), sourceColor));
    }

    public void setDestinationColor(int color) {
        this.destinationColor = color;
        destinationPaint.setColor(ContextCompat.getColor(getContext(), destinationColor));
    }

    public void setSourcePulseColor(int color) {
        this.sourcePulseColor = color;
        sourcePulsePaintField.setColor(ContextCompat.getColor(getContext(), sourcePulseColor));
    }

    public void setDestinationPulseColor(int color) {
        this.destinationPulseColor = color;
        destinationPulsePaintField.setColor(ContextCompat.getColor(getContext(), destinationPulseColor));
    }

    public void setInsecurePathColor(int color) {
        this.insecurePathColor = color;
        insecurePathPaintField.setColor(ContextCompat.getColor(getContext(), insecurePathColor));
    }

    public void setSecurePathColor(int color) {
        this.securePathColor = color;
        securePathPaintField.setColor(ContextCompat.getColor(getContext(), securePathColor));
    }

    public void setAddressBoxColor(int color) {
        this.addressBoxColor = color;
        addressBoxPaintField.setColor(ContextCompat.getColor(getContext(), addressBoxColor));
    }

    public void setAddressBoxTextColor(int color) {
        this.addressBoxTextColor = color;
        addressTextPaintField.setColor(ContextCompat.getColor(getContext(), addressBoxTextColor));
    }

    public void setZoomAnimationDuration(long zoomAnimationDuration) {
        this.zoomAnimationDuration = zoomAnimationDuration;
    }

    public void setDataFlowAnimationDuration(long dataFlowAnimationDuration) {
        this.dataFlowAnimationDuration = dataFlowAnimationDuration;
    }

    public void setSourcePulseAnimationDuration(long sourcePulseAnimationDuration) {
        this.sourcePulseAnimationDuration = sourcePulseAnimationDuration;
    }

    public void setDestinationPulseAnimationDuration(long destinationPulseAnimationDuration) {
        this.destinationPulseAnimationDuration = destinationPulseAnimationDuration;
    }

    public void setZoomLevelMax(int zoomLevelMax) {
        this.zoomLevelMax = zoomLevelMax;
    }

    public void setZoomType(int type) {
        zoomType = type;
    }

    public void setZoomSectionHorizontalPadding(int percentage) {
        // The argument is a dimension resource ID; the padding is stored in pixels.
        zoomSectionHorizontalPadding = getResources().getDimension(percentage);
    }

    public void setZoomSectionVerticalPadding(int percentage) {
        zoomSectionVerticalPadding = getResources().getDimension(percentage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        SymLogger.debug("MapView", "Action: " + action + ", x: " + event.getX() + ", y: " + event.getY());

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // No address box shown yet: look for a tapped marker
                if (selectedX == -1 && selectedY == -1) {
                    final float x = event.getX();
                    final float y = event.getY();

                    // Match if destination was tapped
                    MapMarker destinationTapped = null;
                    for (MapMarker destination : destinations) {
                        // The centre point of the destination. Because bitmap coordinates start at top left corner
                        final float left = destination.scaleX - destinationRadius;
                        final float top = topOffset + destination.scaleY - destinationRadius;
                        final float right = destination.scaleX + destinationRadius;
                        final float bottom = topOffset + destination.scaleY + destinationRadius;

                        destinationTouchRectField.set(left, top, right, bottom);
                        if (destinationTouchRectField.contains(x, y)) {
                            // Tapped destination area on screen
                            destinationTapped = destination;
                            break;
                        }
                    }

                    // Increase the tap area of location
                    if (destinationTapped == null) {
                        for (MapMarker destination : destinations) {
                            // The centre point of the destination. Because bitmap coordinates start at top left corner
                            final float left = destination.scaleX - destinationPulseRadius;
                            final float top = topOffset + destination.scaleY - destinationPulseRadius;
                            final float right = destination.scaleX + destinationPulseRadius;
                            final float bottom = topOffset + destination.scaleY + destinationPulseRadius;

                            destinationTouchRectField.set(left, top, right, bottom);
                            if (destinationTouchRectField.contains(x, y)) {
                                // Tapped destination area on screen
                                destinationTapped = destination;
                                break;
                            }
                        }
                    }

                    // If destination was not tapped then check Permission Icon
                    if (destinationTapped == null) {
                        // The permission icon only counts while permission is missing and its
                        // bitmap is loaded.
                        if (locationPermissionMissing && (permissionBitmap != null)) {
                            final float left = permissionIconX;
                            final float top = topOffset + permissionIconY;
                            final float right = permissionIconX + permissionBitmap.getWidth();
                            final float bottom = topOffset + permissionIconY + permissionBitmap.getHeight();

                            permissionTouchRectField.set(left, top, right, bottom);
                            if (permissionTouchRectField.contains(x, y)) {
                                // Tapped permission icon
                                if (mapClickListener != null) {
                                    mapClickListener.onClear();
                                }
                            }

                            // The touch is consumed whether or not the icon was hit, and no
                            // address box is opened.
                            return true;
                        }

                        // Tapped the map, but not any of the icons
                        return true;
                    }

                    // Destination was tapped
                    if (mapClickListener != null) {
                        mapClickListener.onMarkerTapped(destinationTapped.scaleX, topOffset + destinationTapped.scaleY, destinationTapped.title, destinationTapped.iconRes);
                    }

                    // draw nothing in case touchToDisplayAddress is false
                    if (!touchToDisplayAddress) {
                        return true;
                    }

                    // addressBoxDefaultBitmap must be loaded when a destination has no bitmap of
                    // its own, or the height lookup below fails.
                    addressBoxBitmap = (destinationTapped.bitmap == null) ? addressBoxDefaultBitmap : destinationTapped.bitmap;

                    // Address Box dimensions
                    final float addressBoxCornerRadius = dpToPx(5);
                    float addressBoxWidth = dpToPx(170);
                    float addressRegionWidth = dpToPx(118);

                    // Titles over 80 characters get a box 30 dp wider.
                    if ((destinationTapped.title != null) && destinationTapped.title.length() > 80) {
                        addressBoxWidth = dpToPx(200);
                        addressRegionWidth = dpToPx(148);
                    }

                    // Near an edge the box is shifted so the arrow sits about 9.4% in from the
                    // near side and 83.5% from the far side.
                    final int rightEdgeOffset = (int) (addressBoxWidth * 0.835f);
                    final int leftEdgeOffset = (int) (addressBoxWidth * 0.094f);

                    final float addressBoxArrowHeight = dpToPx(8);
                    final float addressBoxArrowWidth = dpToPx(12);
                    final float spaceBetweenMarkAndArrow = dpToPx(5);

                    String address = (destinationTapped.title == null) ? "" : destinationTapped.title;
                    // Text wraps to the address region width, with normal spacing.
                    addressLayout = new StaticLayout(address, addressTextPaintField, (int) addressRegionWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);

                    float addressBoxIconHeight = addressBoxBitmap.getHeight();
                    float addressLayoutHeight = addressLayout.getHeight();
                    // Row height is the taller of text and icon, plus 10 dp padding.
                    float addressContainerHeight = dpToPx(10) + Math.max(addressLayoutHeight, addressBoxIconHeight);

                    selectedX = destinationTapped.scaleX;
                    selectedY = topOffset + destinationTapped.scaleY;

                    // A reference height for both Draw and Touch
                    float drawableHeight = destinationTapped.visible ? (secureDestinationBitmap.getHeight() / 2) : destinationPulseRadius;

                    // Display address box below the drawable if the y-coordinates of the drawable
                    // is in upper half, or above it if its y-coordinates is in lower half
                    float addressBoxRectTop;
                    float addressBoxRectBottom;
                    float addressBoxPathArrowY1;
                    float addressBoxPathArrowY2;

                    float addressBoxLeft = selectedX - (addressBoxWidth / 2);
                    float addressBoxRight = selectedX + (addressBoxWidth / 2);
                    float addressBoxArrowLeft = selectedX - (addressBoxArrowWidth / 2);
                    float addressBoxArrowRight = selectedX + (addressBoxArrowWidth / 2);

                    // Keep the box within the view horizontally
                    if (addressBoxLeft < 0) {
                        addressBoxLeft = selectedX - (leftEdgeOffset + (addressBoxArrowWidth / 2));
                        addressBoxRight = selectedX + (rightEdgeOffset + (addressBoxArrowWidth / 2));
                    } else if (addressBoxRight > getWidth()) {
                        addressBoxLeft = selectedX - (rightEdgeOffset + (addressBoxArrowWidth / 2));
                        addressBoxRight = selectedX + (leftEdgeOffset + (addressBoxArrowWidth / 2));
                    }

                    // The box opens toward the larger half of the view so it does not run off the
                    // top or bottom.
                    if (selectedY < (getHeight() / 2f)) {
                        // Display Address Box below
                        addressBoxRectTop = selectedY + drawableHeight + (addressBoxArrowHeight + spaceBetweenMarkAndArrow);
                        addressBoxRectBottom = selectedY + drawableHeight + (addressContainerHeight + addressBoxArrowHeight + spaceBetweenMarkAndArrow);
                        addressBoxPathArrowY1 = addressBoxRectTop - addressBoxArrowHeight;
                        addressBoxPathArrowY2 = addressBoxRectTop;
                    } else {
                        // Display Address Box above
                        addressBoxRectTop = selectedY - drawableHeight - (addressContainerHeight + addressBoxArrowHeight + spaceBetweenMarkAndArrow);
                        addressBoxRectBottom = selectedY - drawableHeight - (spaceBetweenMarkAndArrow + addressBoxArrowHeight);
                        addressBoxPathArrowY1 = addressBoxRectBottom + addressBoxArrowHeight;
                        addressBoxPathArrowY2 = addressBoxRectBottom;
                    }

                    addressBoxRectField.set(addressBoxLeft, addressBoxRectTop, addressBoxRight, addressBoxRectBottom);

                    addressBoxPathField.reset();
                    addressBoxPathField.addRoundRect(addressBoxRectField, addressBoxCornerRadius, addressBoxCornerRadius, Path.Direction.CW);
                    addressBoxPathField.moveTo(addressBoxArrowLeft, addressBoxPathArrowY2); // left edge of address box
                    addressBoxPathField.lineTo(selectedX, addressBoxPathArrowY1); // triangle tip under center of marker
                    addressBoxPathField.lineTo(addressBoxArrowRight, addressBoxPathArrowY2); // right edge of address box

                    addressBoxIconX = addressBoxLeft + dpToPx(7); // 7 dp from left-most
                    final float addressBoxIconCenterY = (addressBoxRectTop + addressBoxRectBottom) / 2;
                    addressBoxIconY = (addressBoxIconCenterY - (addressBoxBitmap.getHeight() / 2));

                    addressTextX = addressBoxIconX + addressBoxBitmap.getWidth() + dpToPx(12);
                    addressTextY = addressBoxIconCenterY - (addressLayout.getHeight() / 2);
                } else {
                    selectedX = -1;
                    selectedY = -1;
                    addressLayout = null;
                    addressBoxBitmap = null;
                }
                // postInvalidate is used so a redraw is requested after either branch.
                postInvalidate();
                return true;
            }

            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        SymLogger.debug("MapView", "onMeasure");

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Maintain this mapRatio
        float mapRatio = (float) widthSize / (float) bitmapOptions.outWidth;
        int heightCalculated = (int) (bitmapOptions.outHeight * mapRatio);

        // EXACTLY is kept, AT_MOST is capped by the aspect height, and UNSPECIFIED takes it
        // directly.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // In case parent is wrap_content, make sure to restrict it
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightSize, heightCalculated);
            } else {
                heightSize = heightCalculated;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        // Pending one-shot loads still run; the thread ends once they are done.
        scheduler.shutdown();
        // A fresh executor starts no thread until work is scheduled on it.
        scheduler = new ScheduledThreadPoolExecutor(1);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        SymLogger.debug("MapView", "onSizeChanged");

        // Every size change reloads bitmaps for the new size, clearing ready until done.
        scheduleDrawableLoad(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the bitmaps for the current size are loaded.
        if (!ready) {
            return;
        }

        // During the data flow only one map is drawn; during zoom the full map is drawn over the
        // static one as they cross-fade.
        if (dataFlowActive) {
            if (allLocationsClose) {
                drawFullMap(canvas);
            } else {
                drawStaticMap(canvas);
            }
        } else {
            drawStaticMap(canvas);

            if (allLocationsClose) {
                if (fadeStarted) {
                    drawFullMap(canvas);
                }
            }
        }

        if (!dataFlowActive) {
            return;
        }

        if (sourceBitmap == null) {
            canvas.drawCircle(source.scaleX, topOffset + source.scaleY, sourceRadius, sourcePaint);
            canvas.drawCircle(source.scaleX, topOffset + source.scaleY, source.currentOffset, sourcePulsePaintField);
        } else {
            canvas.drawBitmap(sourceBitmap, source.scaleX - sourceBitmap.getWidth() / 2, topOffset + source.scaleY - sourceBitmap.getHeight() / 2, null);
        }

        for (int i = 0; i < destinations.size(); i++) {
            MapMarker destination = destinations.get(i);

            // Destinations start in list order, so the first unstarted one ends the loop.
            if (!destination.started) {
                break;
            }

            // Last frame reached, draw the destination
            if (destination.frame >= dataFlowFrameCount - 1) {
                if (destination.visible) {
                    // Secure destination
                    canvas.drawBitmap(secureDestinationBitmap, destination.scaleX - secureDestinationBitmap.getWidth() / 2, topOffset + destination.scaleY - secureDestinationBitmap.getHeight() / 2, null);
                } else {
                    // Insecure destination
                    canvas.drawCircle(destination.scaleX, topOffset + destination.scaleY, destinationRadius, destinationPaint);
                    canvas.drawCircle(destination.scaleX, topOffset + destination.scaleY, destination.currentOffset, destinationPulsePaintField);
                }
            }

            currentPathPaint = (destination.visible) ? securePathPaintField : insecurePathPaintField;

            // Draws one segment for each frame passed so far, so the line grows point by point.
            for (int j = 0; j < destination.frame; j++) {
                canvas.drawLine(destination.pathPoints[j][0], topOffset + destination.pathPoints[j][1], destination.pathPoints[j + 1][0], topOffset + destination.pathPoints[j + 1][1], currentPathPaint);
            }
        }

        // permissionBitmap must be loaded whenever permission is missing.
        if (locationPermissionMissing) {
            canvas.drawBitmap(permissionBitmap, permissionIconX, topOffset + permissionIconY, null);
        }

        if (addressBoxVisible) {
            if (selectedX != -1 && selectedY != -1 && addressBoxBitmap != null) {
                canvas.drawPath(addressBoxPathField, addressBoxPaintField);
                canvas.drawBitmap(addressBoxBitmap, addressBoxIconX, addressBoxIconY, null);

                canvas.save();
                canvas.translate(addressTextX, addressTextY);
                addressLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawStaticMap(Canvas canvas) {
        canvas.save();
        canvas.translate(-translateX, -translateY);
        canvas.scale(currentZoomScale, currentZoomScale);
        canvas.drawBitmap(staticMapBitmap, 0, 0, staticMapPaint);
        canvas.restore();
    }

    private void drawFullMap(Canvas canvas) {
        canvas.save();
        canvas.scale(fullMapScale, fullMapScale);
        canvas.drawBitmap(staticMapFullBitmap, 0, 0, fullMapPaint);
        canvas.restore();
    }

    private void calculatePulseFrames() {
        SymLogger.debug("MapView", "calculatePulseFrames");

        // Pulse steps are per 16 ms frame; e.g. 250 ms gives 15 steps, each growing the pulse by
        // 1/15 of its radius. A duration under 16 ms gives 0 steps and a division by zero.
        source.stepTotal = (int) (sourcePulseAnimationDuration / 16); // 16 ms per frame
        source.stepSize = sourcePulseRadius / source.stepTotal;

        for (MapMarker destination : destinations) {
            destination.stepTotal = (int) (destinationPulseAnimationDuration / 16); // 16 ms per frame
            destination.stepSize = destinationPulseRadius / destination.stepTotal;
            SymLogger.debug("MapView", "pulseRadiusIncrement: " + destination.stepSize);
        }
    }

    final float[] toScreenCoordinates(double latitude, double longitude) {
        // Shift by 180 to remove negative longitude values
        float x = (float) (mapWidth * (180 + longitude) / 360);
        // Map covers latitudes from 90 down to -61.2
        float y = (float) (mapHeight * (90 - latitude) / 151.2);

        SymLogger.debug("MapView", "getCoordsFromGeolocation. lat: " + latitude + ", long: " + longitude + ", x: " + x + ", y: " + y);

        return new float[]{x, y};
    }

    private void scheduleDrawableLoad(int w, int h) {
        SymLogger.debug("MapView", "loadDrawableResources");

        // Turn off flag
        ready = false;

        SymLogger.debug("MapView", "Width: " + w + ", Height: " + h);
        SymLogger.debug("MapView", "mSourceRadius: " + sourceRadius);
        SymLogger.debug("MapView", "mSourcePulseRadius: " + sourcePulseRadius);
        SymLogger.debug("MapView", "mDestinationRadius: " + destinationRadius);
        SymLogger.debug("MapView", "mDestinationPulseRadius: " + destinationPulseRadius);

        // Bitmaps are decoded on the single scheduler thread, keeping decoding off the UI thread
        // and in order with the animations.
        scheduler.schedule(new MapSetupRunnable(this, w, h), 0, TimeUnit.MILLISECONDS);
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Maps source and destinations onto the map and checks whether all of them lie close to the source */
    static void calculateCoordinates(MapView view) {
        float[] sourceCoordinates = view.toScreenCoordinates(view.source.latitude, view.source.longitude);
        view.source.mapX = sourceCoordinates[0];
        view.source.mapY = sourceCoordinates[1];
        // scale coordinates start equal to the raw map coordinates; calculatePivotAndZoomLimit
        // later overwrites them with zoomed positions.
        view.source.scaleX = view.source.mapX;
        view.source.scaleY = view.source.mapY;
        view.allLocationsClose = true;
        // The full map is centred vertically in the view; this offset is added to every marker y
        // when drawing and hit testing.
        view.topOffset = (view.getHeight() - view.mapHeight) / 2.0F;

        for (MapMarker destination : view.destinations) {
            float[] coordinates = view.toScreenCoordinates(destination.latitude, destination.longitude);
            destination.mapX = coordinates[0];
            destination.mapY = coordinates[1];
            destination.scaleX = destination.mapX;
            destination.scaleY = destination.mapY;

            double latitudeDiff = Math.abs(destination.latitude - view.source.latitude);
            double longitudeDiff = Math.abs(destination.longitude - view.source.longitude);
            SymLogger.debug("MapView", "Diff. lat: " + latitudeDiff + ", miles: " + latitudeDiff * 69.1710411);
            SymLogger.debug("MapView", "Diff. long: " + longitudeDiff + ", miles: " + longitudeDiff * 68.70749821);

            // Degree differences are turned into miles with fixed per-degree factors; e.g. 0.5
            // degrees of latitude is about 34.6 miles. One destination at or beyond the threshold
            // on either axis turns off the full map for all of them.
            if (latitudeDiff * 69.1710411 >= view.staticMapDistanceThreshold
                    || longitudeDiff * 68.70749821 >= view.staticMapDistanceThreshold) {
                view.allLocationsClose = false;
                // Once any destination is far, the markers are drawn without the vertical centring
                // offset.
                view.topOffset = 0.0F;
            }
        }

        SymLogger.debug("MapView", "Are all locations close? " + view.allLocationsClose + ", top offset: " + view.topOffset);
    }

    /** Computes the zoomed section around all markers, the zoom limit and the final marker positions */
    static void calculatePivotAndZoomLimit(MapView view) {
        SymLogger.debug("MapView", "calculatePivotAndZoomLimit");
        SymLogger.debug("MapView", "Screen Pivot. x: " + view.mapWidth / 2.0F + ", y: " + view.mapHeight / 2.0F);
        SymLogger.debug("MapView", "Calculating Pivot");

        float minX = view.source.mapX;
        float minY = view.source.mapY;
        float maxX = view.source.mapX;
        float maxY = view.source.mapY;

        for (MapMarker destination : view.destinations) {
            minX = Math.min(minX, destination.mapX);
            minY = Math.min(minY, destination.mapY);
            maxX = Math.max(maxX, destination.mapX);
            maxY = Math.max(maxY, destination.mapY);
        }

        // Padding is at least 1.5 pulse radii and three quarters of the permission icon, so pulses
        // and the icon are not cut off at the section edge. permissionBitmap must already be
        // loaded here.
        view.zoomSectionHorizontalPadding = Math.max(view.zoomSectionHorizontalPadding, view.destinationPulseRadius * 1.5F);
        view.zoomSectionHorizontalPadding = Math.max(view.zoomSectionHorizontalPadding, view.permissionBitmap.getWidth() * 0.75F);
        view.zoomSectionVerticalPadding = Math.max(view.zoomSectionVerticalPadding, view.destinationPulseRadius * 1.5F);
        view.zoomSectionVerticalPadding = Math.max(view.zoomSectionVerticalPadding, view.permissionBitmap.getHeight() * 0.75F);

        // Padding shrinks with the spread of the markers: markers spanning a quarter of the map
        // width get a quarter of the configured padding on each side.
        boolean singlePoint = maxX == minX && maxY == minY;
        float horizontalPadding = singlePoint ? view.zoomSectionHorizontalPadding : (maxX - minX) / view.mapWidth * view.zoomSectionHorizontalPadding;
        float verticalPadding = singlePoint ? view.zoomSectionVerticalPadding : (maxY - minY) / view.mapHeight * view.zoomSectionVerticalPadding;
        SymLogger.debug("MapView", "Zoom section padding. Horizontal, original: " + view.zoomSectionHorizontalPadding + ", scaled: " + horizontalPadding);
        SymLogger.debug("MapView", "Zoom section padding. Vertical, original: " + view.zoomSectionVerticalPadding + ", scaled: " + verticalPadding);

        // The section is clamped to the map bounds before the aspect ratio is fixed.
        float left = Math.max(0.0F, minX - horizontalPadding);
        float top = Math.max(0.0F, minY - verticalPadding);
        float right = Math.min(view.mapWidth, maxX + horizontalPadding);
        float bottom = Math.min(view.mapHeight, maxY + verticalPadding);
        SymLogger.debug("MapView", "Pivot without aspect ratio. left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);

        float aspectRatio = view.mapWidth / view.mapHeight;
        SymLogger.debug("MapView", "Aspect Ratio: " + aspectRatio);

        float sectionWidth = right - left;
        float sectionHeight = bottom - top;
        float sectionRatio = sectionWidth / sectionHeight;
        SymLogger.debug("MapView", "Section. width: " + sectionWidth + ", height: " + sectionHeight + ", sectionWidth / sectionHeight: " + sectionRatio);

        // Widen or heighten the section to the map's aspect ratio, keeping it inside the map
        if (sectionRatio < aspectRatio) {
            float widthNeeded = sectionHeight * aspectRatio;
            SymLogger.debug("MapView", "Width needed: " + widthNeeded);
            float extra = (widthNeeded - sectionWidth) / 2.0F;
            left -= extra;
            right += extra;
            if (left < 0.0F) {
                float shift = 0.0F - left;
                left += shift;
                right += shift;
            } else if (right > view.mapWidth) {
                float shift = right - view.mapWidth;
                left -= shift;
                right -= shift;
            }
        } else if (sectionRatio > aspectRatio) {
            float heightNeeded = sectionWidth / aspectRatio;
            SymLogger.debug("MapView", "Height needed: " + heightNeeded);
            float extra = (heightNeeded - sectionHeight) / 2.0F;
            top -= extra;
            bottom += extra;
            if (top < 0.0F) {
                float shift = 0.0F - top;
                top += shift;
                bottom += shift;
            } else if (bottom > view.mapHeight) {
                float shift = bottom - view.mapHeight;
                top -= shift;
                bottom -= shift;
            }
        }

        float pivotX = (left + right) / 2.0F;
        float pivotY = (top + bottom) / 2.0F;
        SymLogger.debug("MapView", "Pivot with aspect ratio. left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);
        SymLogger.debug("MapView", "Pivot, x: " + pivotX + ", y: " + pivotY);

        // The zoom limit is the scale at which the section fills the view, times the base scale;
        // the smaller of the two axes wins so the whole section stays visible.
        float horizontalZoom = view.mapWidth / (right - left) * view.scaleRatio;
        float verticalZoom = view.mapHeight / (bottom - top) * view.scaleRatio;
        view.startZoomScale = view.scaleRatio;
        view.zoomScaleLimit = Math.min(horizontalZoom, verticalZoom);
        // One frame is about 16 ms; e.g. 1200 ms gives 75 frames. A duration below 16 ms gives 0
        // frames and a division by zero in the steps below.
        view.zoomFrameCount = (int) (view.zoomAnimationDuration / 16L);
        view.zoomScaleIncrement = (view.zoomScaleLimit - view.startZoomScale) / view.zoomFrameCount;
        // Final translation moves the pivot, scaled to the zoom limit, to the map centre.
        view.finalTranslateX = view.zoomScaleLimit * pivotX / view.scaleRatio - view.mapWidth / 2.0F;
        view.finalTranslateY = view.zoomScaleLimit * pivotY / view.scaleRatio - view.mapHeight / 2.0F;
        view.translateXStep = view.finalTranslateX / view.zoomFrameCount;
        view.translateYStep = view.finalTranslateY / view.zoomFrameCount;

        SymLogger.debug("MapView", "Pivot distance from center. x: " + (pivotX - view.mapWidth / 2.0F));
        SymLogger.debug("MapView", "Unscaled zoom: " + view.zoomScaleLimit / view.scaleRatio + ", Final Translate. x: " + view.finalTranslateX + ", y: " + view.finalTranslateY);
        SymLogger.debug("MapView", "Zoom animation duration: " + view.zoomAnimationDuration + ", zoom frames count: " + view.zoomFrameCount);
        SymLogger.debug("MapView", "Zoom. Scale Ratio: " + view.scaleRatio + ", Horizontal: " + horizontalZoom + ", Vertical: " + verticalZoom + ", Limit: " + view.zoomScaleLimit
                + ", Zoom Increment: " + view.zoomScaleIncrement);

        // Half-widths of the section; each marker is placed so that the section's left edge maps
        // to 0 and its centre maps to mapWidth / 2, matching the final zoomed frame.
        float pivotOffsetX = pivotX - left;
        float pivotOffsetY = pivotY - top;
        view.source.scaleX = view.mapWidth / 2.0F * ((view.source.mapX - left) / pivotOffsetX);
        view.source.scaleY = view.mapHeight / 2.0F * ((view.source.mapY - top) / pivotOffsetY);
        SymLogger.debug("MapView", "Scaled source final. x: " + view.source.scaleX + ", y: " + view.source.scaleY);

        for (MapMarker destination : view.destinations) {
            destination.scaleX = view.mapWidth / 2.0F * ((destination.mapX - left) / pivotOffsetX);
            destination.scaleY = view.mapHeight / 2.0F * ((destination.mapY - top) / pivotOffsetY);
            SymLogger.debug("MapView", "Scaled destination final. x: " + destination.scaleX + ", y: " + destination.scaleY);
        }

        // Place the permission icon below the source, or above it when the source is near the bottom
        view.permissionIconX = view.source.scaleX - view.permissionBitmap.getWidth() / 2;
        // The icon goes below the source unless the source sits in the lowest 30% of the view,
        // where it goes above, clear of the source bitmap or pulse plus 5 dp.
        if (view.source.scaleY < view.getHeight() * 0.7) {
            view.permissionIconY = view.source.scaleY + (view.sourceBitmap == null ? view.sourcePulseRadius : view.sourceBitmap.getHeight() / 2) + view.dpToPx(5);
            return;
        }
        view.permissionIconY = view.source.scaleY - (view.sourceBitmap == null ? view.sourcePulseRadius : view.sourceBitmap.getHeight() / 2) - view.dpToPx(5) - view.permissionBitmap.getHeight();
    }

    /** Applies the current zoom frame with linear steps and fades to the full map when due */
    static void updateLinearZoomFrame(MapView view) {
        // Linear zoom: scale and translation grow by a fixed step per frame, reaching the limit
        // and final translation at frame zoomFrameCount.
        view.currentZoomScale = view.startZoomScale + view.zoomScaleIncrement * view.zoomFrameIndex;
        view.translateX = view.translateXStep * view.zoomFrameIndex + 0.0F;
        view.translateY = view.translateYStep * view.zoomFrameIndex + 0.0F;
        // Fade starts at the given percentage of frames; e.g. 60% of 75 frames is frame 45.
        int fadeStartFrame = (int) (view.percentZoomToStartFade / 100.0F * view.zoomFrameCount);
        // Only a full map that will be shown is faded in.
        if (view.allLocationsClose && view.zoomFrameIndex >= fadeStartFrame) {
            view.fadeStarted = true;
            // Static map alpha falls from 255 at the fade start frame to 0 at the last frame while
            // the full map rises by the same amount. If the fade starts at 100%, the divisor is 0.
            view.staticMapAlpha = (int) (255.0F - (float) (view.zoomFrameIndex - fadeStartFrame) / (view.zoomFrameCount - fadeStartFrame) * 255.0F);
            view.staticMapPaint.setAlpha(view.staticMapAlpha);
            view.fullMapPaint.setAlpha(255 - view.staticMapAlpha);
        }
    }

    /** Applies the current zoom frame with cubic easing and fades to the full map when due */
    static void updateCubicZoomFrame(MapView view) {
        // Cubic easing: progress t = frame / frameCount is raised to the third power, so the zoom
        // starts slowly and speeds up; at t = 0.5 only 12.5% of the change has been applied.
        view.currentZoomScale = view.startZoomScale + (view.zoomScaleLimit - view.startZoomScale) * (float) Math.pow((float) view.zoomFrameIndex / view.zoomFrameCount, 3.0);
        view.translateX = (view.finalTranslateX - 0.0F) * (float) Math.pow((float) view.zoomFrameIndex / view.zoomFrameCount, 3.0) + 0.0F;
        view.translateY = (view.finalTranslateY - 0.0F) * (float) Math.pow((float) view.zoomFrameIndex / view.zoomFrameCount, 3.0) + 0.0F;
        int fadeStartFrame = (int) (view.percentZoomToStartFade / 100.0F * view.zoomFrameCount);
        if (view.allLocationsClose && view.zoomFrameIndex >= fadeStartFrame) {
            view.fadeStarted = true;
            // The cross-fade uses the same cubic curve over the frames left after the fade start.
            view.staticMapAlpha = (int) (255.0F - (float) Math.pow((float) (view.zoomFrameIndex - fadeStartFrame) / (view.zoomFrameCount - fadeStartFrame), 3.0) * 255.0F);
            view.staticMapPaint.setAlpha(view.staticMapAlpha);
            view.fullMapPaint.setAlpha(255 - view.staticMapAlpha);
        }
    }

    /** Decodes the map bitmap with the largest sample size that still covers the view */
    static void loadMap(MapView view, int width, int height) {
        int outWidth = view.bitmapOptions.outWidth;
        int outHeight = view.bitmapOptions.outHeight;
        SymLogger.debug("MapView", "Original from BitmapOptions. Width: " + outWidth + ", Height: " + outHeight);

        // The sample size is doubled only while halving again would still leave the bitmap larger
        // than the view in both dimensions; e.g. a 4000 px wide image in a 1000 px view stops at
        // 2, since 4000 / 4 = 1000 is no longer larger.
        int sampleSize = 1;
        while (true) {
            int nextSampleSize = sampleSize * 2;
            if (outWidth / nextSampleSize <= width || outHeight / nextSampleSize <= height) {
                break;
            }
            sampleSize = nextSampleSize;
        }
        SymLogger.debug("MapView", "Sample size: " + sampleSize);

        // The bounds options built in the constructor are not reused, since they only decode
        // bounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        view.staticMapBitmap = BitmapFactory.decodeResource(view.getResources(), view.mapDrawableRes, options);
    }

    /** Decodes the static map bitmap with the largest sample size that still covers the view */
    static void loadStaticMap(MapView view, int width, int height) {
        SymLogger.debug("MapView", "loadStaticMap");
        SymLogger.debug("MapView", "View. width: " + width + ", height: " + height);

        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // Only the dimensions are read first, so no full-size bitmap is allocated to choose the
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(view.getResources(), view.staticMapDrawableRes, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        SymLogger.debug("MapView", "Bitmap Original. Width: " + outWidth + ", height: " + outHeight);

        // The same sample-size rule as loadMap: the decoded image never ends up smaller than the
        // view in both dimensions.
        while (true) {
            int nextSampleSize = sampleSize * 2;
            if (outWidth / nextSampleSize <= width || outHeight / nextSampleSize <= height) {
                break;
            }
            sampleSize = nextSampleSize;
        }
        SymLogger.debug("MapView", "Sample size: " + sampleSize);

        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = sampleSize;
        view.staticMapFullBitmap = BitmapFactory.decodeResource(view.getResources(), view.staticMapDrawableRes, sampleOptions);
    }
}
