/*
 * Draws a world map that zooms from the full view onto a source point and its destinations, then
 * marks them with dots, icons and connecting lines, and shows an address box when a destination is
 * tapped. Latitude and longitude are projected linearly onto map pixels. The box around all points
 * is padded and widened to the map's aspect ratio, and the zoom limit, pivot translation and final
 * screen positions are derived from it. Bitmap loading and zoom frames run on a single-thread
 * scheduled executor, which writes shared fields that onDraw reads on the UI thread after
 * postInvalidate. The view must be sized first, because onSizeChanged loads the bitmaps and sets
 * isReady, and startZoomAnimation needs a source and at least one destination already set. When
 * every destination lies within a distance threshold of the source, a static map fades in over the
 * zooming map and replaces it once the zoom ends.
 */
package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;



import com.google.android.material.color.MaterialColors;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * All configuration and animation state lives in public fields. The static helpers reach these
 * fields through a MapView argument, and both the executor thread and the UI thread read and write
 * them.
 */
public class MapView extends View {

    /**
     * Values for zoomType; the field defaults to 0, so a view that never calls setZoomType
     * animates with the cubic curve.
     */
    private static final int MAP_ANIMATION_TYPE_CUBIC = 0;
    private static final int MAP_ANIMATION_TYPE_LINEAR = 1;

    private static final String LOG_TAG = "MapView";
    /**
     * Values passed to OnAnimationListener. The zoom task in this class only ever sends the zoom
     * value, while stopAnimations can also report the pulse value.
     */
    private static final int ANIMATION_TYPE_ZOOM = 0;
    private static final int ANIMATION_TYPE_PULSE = 1;
    /**
     * Miles per degree. Only projectAllPointsAndCheckClose uses them, to compare each axis of a
     * destination's offset from the source against staticMapDistanceThreshold.
     */
    private static final double MILES_PER_LAT_DEGREE = 69.1710411;
    private static final double MILES_PER_LONG_DEGREE = 68.70749821;


    /**
     * A geographic point plus all of its drawing state. One instance serves as the source and one
     * as each destination, and the zoom task, onDraw and onTouchEvent all read and write its
     * public fields.
     */
    public class MapPoint {
        public double latitude;
        public double longitude;
        /**
         * Position on the unzoomed map in view pixels, set through toScreenCoords; the zoom
         * section and the final positions are derived from it.
         */
        public float projectedX;
        public float projectedY;
        /**
         * Position once the zoom has finished, computed by calculatePivotAndZoomLimit; drawing and
         * hit testing add verticalOffset to the y value.
         */
        public float screenX;
        public float screenY;
        public String label;
        public boolean isSecure;
        public float baseRadius;
        /**
         * Radius of the translucent circle drawn around the dot; the first zoom frame resets it
         * and pulseStep to zero.
         */
        public float pulseRadius;
        public int pulseStep;
        // Identifies a unique drawable when showing address on a destination
        public int dataType;
        /**
         * Decoded in loadStaticMap by using dataType as a resource id, then used as the address
         * box icon; when it is null the default address icon is used instead.
         */
        public Bitmap dataBitmap;
        /**
         * Cleared at the start of each zoom and set for every destination once it completes;
         * onDraw stops drawing destinations at the first one still hidden.
         */
        public boolean isVisible;
        /**
         * Each entry is an x and y pair. onDraw draws pathPointCount segments and reads one entry
         * past that count, so the array needs pathPointCount + 1 entries.
         */
        public float[][] pathPoints;
        public int pathPointCount;
        public int pulseOffset;

        /**
         * Creates a point with no label, not secure and dataType 0; setSource uses this form.
         */
        public MapPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.label = null;
            this.isSecure = false;
            this.dataType = 0;
        }

        /**
         * Full form, with the label shown in the address box and the drawable resource id used for
         * its icon.
         */
        public MapPoint(double latitude, double longitude, String label, boolean isSecure,
                 int dataType) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.label = label;
            this.isSecure = isSecure;
            this.dataType = dataType;
        }
    }

    /**
     * Callbacks for multistep animations. The zoom end callback is posted to the UI thread, while
     * onAnimationStart runs on whatever thread calls startZoomAnimation.
     */
    public interface OnAnimationListener {
        void onAnimationStart(int animationType);
        void onAnimationEnd(int animationType);
    }

    // Helps to track map clicks
    public interface OnMapClickListener {
        /**
         * Receives the tapped destination's final x and its y with verticalOffset already added,
         * so both values match the drawn position in view coordinates.
         */
        void onDestinationClicked(float screenX, float screenY, String label, int dataType);
        /**
         * Called only when no destination was hit, the permission icon is shown and the tap falls
         * inside the icon's bitmap bounds.
         */
        void onLocationPermissionClicked();
    }

    // Paints
    public Paint mapPaint;
    /**
     * Fill paints draw dots and pulses, and stroke paints draw paths. Their colors come from the
     * attributes read in the constructor and can be replaced through the setters below.
     */
    public Paint staticMapPaint;
    public Paint sourcePaint;
    public Paint destinationPaint;
    public Paint sourcePulsePaint;
    public Paint destinationPulsePaint;
    public Paint insecurePathPaint;
    public Paint securePathPaint;
    public Paint addressBoxPaint;
    public TextPaint addressTextPaint;
    // Paths
    public Path addressBoxPath;
    // RectF
    public RectF addressBoxRect;
    /**
     * Reused on every touch, so hit tests allocate no rectangles per event.
     */
    public RectF touchRect;
    public RectF locationPermissionRect;
    // BitmapOptions
    public BitmapFactory.Options mapBitmapOptions;
    // Animation thread
    public ScheduledThreadPoolExecutor executor;
    /**
     * Handles of the repeating tasks, all run by the single-thread executor, so loading and zoom
     * frames never overlap. stopAnimations and the zoom task itself clear zoomFuture before
     * cancelling it.
     */
    public ScheduledFuture<?> pulseFuture;
    public ScheduledFuture<?> zoomFuture;
    // Zoom
    public float horizontalPadding;
    public float verticalPadding;
    /**
     * Total translation, in zoomed view pixels, that brings the zoom section's center to the map
     * center at zoomLimit. For linear zoom the step fields split that total evenly over
     * zoomFrameCount.
     */
    public float pivotTranslateX;
    public float pivotTranslateY;
    public float translateStepX;
    public float translateStepY;
    /**
     * Any value other than the two type constants leaves zoom and translation unchanged on each
     * frame until the frame count runs out.
     */
    public int zoomType;
    public float zoomLimit;
    /**
     * Canvas scale applied to the raw map bitmap. It starts at scaleRatio, where the bitmap just
     * fills the view width, and grows toward zoomLimit.
     */
    public float currentZoom;
    public int zoomFrameCount;
    public int currentFrame;
    /**
     * Offsets subtracted before scaling in drawMapBitmap; they move from 0 to the pivot
     * translation during the zoom.
     */
    public float currentTranslateX;
    public float currentTranslateY;
    public float startZoom;
    public float zoomStep;
    /**
     * Set once the last frame has run; onDraw draws markers, paths and the address box only while
     * this is true.
     */
    public boolean isZoomComplete;
    /**
     * Set by startZoomAnimation and cleared only by stopAnimations, so a second start is refused
     * until animations are stopped or the map is reset.
     */
    public boolean isAnimating;
    // Map
    public Bitmap mapBitmap;
    public int mapDrawableId;
    /**
     * Factor from decoded bitmap pixels to view pixels at full view. mapWidth equals the view
     * width, and mapHeight is the bitmap height times this factor, truncated.
     */
    public float scaleRatio;
    public float mapWidth;
    public float mapHeight;
    // Static Map
    public boolean allLocationsClose;
    /**
     * Miles a destination may differ from the source on either axis before allLocationsClose turns
     * false and the static map is skipped.
     */
    public double staticMapDistanceThreshold;
    // Used to draw a solid static map color instead of the drawable
    public boolean isSolidStaticMap;
    /**
     * Color used to erase a mutable copy of the static map when isSolidStaticMap is set, which
     * turns the static map into one flat color.
     */
    public int solidStaticMapColor;
    public Bitmap staticMapBitmap;
    public int staticMapDrawableId;
    /**
     * Scale from the decoded static map to the view width, applied on both axes.
     */
    public float staticMapScale;
    // Source
    public MapPoint source;
    /**
     * Dot radius and pulse radius in pixels; when sourceBitmap is set, the bitmap is drawn in
     * place of both circles.
     */
    public float sourceRadius;
    public float sourcePulseRadius;
    public int sourceColor;
    public int sourcePulseColor;
    public Bitmap sourceBitmap;
    // Destinations
    public List<MapPoint> destinations;
    /**
     * destinationPulseRadius also sets the larger touch target, and the zoom padding is kept at
     * least one and a half times this radius.
     */
    public float destinationRadius;
    public float destinationPulseRadius;
    public int destinationColor;
    public int destinationPulseColor;
    public int secureDestinationDrawableId;
    /**
     * Icon for secure destinations, centered on the point; half its height is the gap left between
     * a secure destination and its address box.
     */
    public Bitmap destinationBitmap;
    // Address box
    public boolean touchToDisplayAddress;
    /**
     * Tip of the address box arrow in view coordinates. A value of -1 on both means no box is
     * open, and onTouchEvent uses this to decide between closing and opening.
     */
    public float selectedX;
    public float selectedY;
    public int addressBoxDefaultDrawableId;
    public int locationPermissionDrawableId;
    /**
     * Top left of the address icon and of the text layout, computed on each tap and read in
     * onDraw.
     */
    public float addressBoxX;
    public float addressBoxY;
    public float addressTextX;
    public float addressTextY;
    public boolean isAddressBoxVisible;
    public StaticLayout addressLayout;
    public Bitmap addressBoxBitmap;
    public int addressBoxColor;
    public int addressBoxTextColor;
    // Location permission icon
    public float locationPermissionX;
    /**
     * Together with locationPermissionX, the icon's top left before verticalOffset is added;
     * calculatePivotAndZoomLimit places it below or above the source.
     */
    public float locationPermissionY;
    public Bitmap locationPermissionBitmap;
    public boolean isLocationPermissionMissing;
    // Percentage of the zoom animation after which the static map starts fading in
    public int percentZoomToStartFade;
    // Static map fade
    public boolean isFadeStarted;
    /**
     * Alpha of the zoomed map during the fade; the static map gets 255 minus this value, so the
     * two always sum to full opacity.
     */
    public int fadeAlpha;
    /**
     * False while bitmaps load; until loadStaticMap sets it, onDraw draws nothing and zoom frames
     * do nothing.
     */
    public boolean isReady;
    /**
     * Added to the y of every marker, path and icon, so points line up with the map when it is
     * centered vertically; it is nonzero only when all locations are close.
     */
    public float verticalOffset;
    // Paths
    public float securePathStrokeWidth;
    public float insecurePathStrokeWidth;
    public int securePathColor;
    public int insecurePathColor;
    /**
     * Holds whichever path paint the last drawn destination used; onDraw reassigns it for each
     * destination.
     */
    public Paint linePaint;
    // Destination pulse animation
    public int visibleStepCount;
    // Bitmaps
    public Bitmap addressDefaultBitmap;
    // Animation
    public long zoomAnimationDuration;
    /**
     * Durations in milliseconds. The zoom duration is divided by the 16 ms frame delay to give the
     * frame count.
     */
    public long dataFlowAnimationDuration;
    public long sourcePulseAnimationDuration;
    public long destinationPulseAnimationDuration;
    public OnAnimationListener animationListener;
    public OnMapClickListener mapClickListener;

    /**
     * Constructor
     * Assigns default values to all variables related to drawables
     */
    public MapView(Context context, AttributeSet attributeSet) {
        // Attributes are read by index into the styleable array, and each default applies when its
        // attribute is absent.
        super(context, attributeSet);
        /* Default values */
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                Styleables.MapViewStyleable.attributes);
        try {
            mapDrawableId = typedArray.getResourceId(12, 0);
            staticMapDrawableId = typedArray.getResourceId(21, 0);
            secureDestinationDrawableId = typedArray.getResourceId(13, 0);
            addressBoxDefaultDrawableId = typedArray.getResourceId(1, 0);
            locationPermissionDrawableId = typedArray.getResourceId(11, 0);
            // These floats are read raw, so their defaults go through dpToPx to be pixel values
            // like the rest of the drawing math.
            sourceRadius = typedArray.getFloat(20, dpToPx(3));
            destinationRadius = typedArray.getFloat(8, dpToPx(2));
            sourcePulseRadius = typedArray.getFloat(19, dpToPx(18));
            destinationPulseRadius = typedArray.getFloat(7, dpToPx(18));
            insecurePathStrokeWidth = typedArray.getFloat(10, dpToPx(2));
            securePathStrokeWidth = typedArray.getFloat(15, dpToPx(2));
            // Each color falls back to a theme attribute resolved through MaterialColors, which
            // gives 0 when the theme does not define it.
            sourceColor = typedArray.getColor(16,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorDanger, 0));
            destinationColor = typedArray.getColor(4,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorDanger, 0));
            sourcePulseColor = typedArray.getColor(18,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorDanger, 0));
            destinationPulseColor = typedArray.getColor(6,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorDanger, 0));
            insecurePathColor = typedArray.getColor(9,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorDanger, 0));
            securePathColor = typedArray.getColor(14,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorSuccess, 0));
            addressBoxColor = typedArray.getColor(0,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorSurface, 0));
            addressBoxTextColor = typedArray.getColor(2,
                    MaterialColors.getColor(getContext(), com.reliancejio.mobilesecurity.R.attr.colorOnPrimary, 0));
            // Durations fall back to fixed millisecond values; a 1200 ms zoom gives 75 frames of
            // 16 ms each.
            zoomAnimationDuration = typedArray.getInteger(22, 1200);
            dataFlowAnimationDuration = typedArray.getInteger(3, 1000);
            sourcePulseAnimationDuration = typedArray.getInteger(17, 250);
            destinationPulseAnimationDuration = typedArray.getInteger(5, 250);
            // Max zoom level attribute is read but not used
            typedArray.getInteger(23, 2);
            horizontalPadding = typedArray.getFloat(24, dpToPx(48));
            verticalPadding = typedArray.getFloat(25, dpToPx(48));
        } finally {
            // Recycling in finally returns the array even if a read throws.
            typedArray.recycle();
        }

        // Create executor
        executor = new ScheduledThreadPoolExecutor(1);
        destinations = new ArrayList<>();

        // Bitmap options
        mapBitmapOptions = new BitmapFactory.Options();
        // Only the size is decoded here; onMeasure reads outWidth and outHeight to choose the view
        // height before any full decode happens.
        mapBitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), mapDrawableId, mapBitmapOptions);

        // Path
        addressBoxPath = new Path();

        // RectF
        addressBoxRect = new RectF();
        touchRect = new RectF();
        locationPermissionRect = new RectF();
        mapPaint = new Paint();
        mapPaint.setFilterBitmap(true);
        staticMapPaint = new Paint();
        staticMapPaint.setFilterBitmap(true);
        sourcePaint = new Paint();
        sourcePaint.setColor(sourceColor);
        sourcePaint.setStyle(Paint.Style.FILL);
        sourcePaint.setAntiAlias(true);
        destinationPaint = new Paint();
        destinationPaint.setColor(destinationColor);
        destinationPaint.setStyle(Paint.Style.FILL);
        destinationPaint.setAntiAlias(true);
        sourcePulsePaint = new Paint();
        sourcePulsePaint.setColor(sourcePulseColor);
        sourcePulsePaint.setStyle(Paint.Style.FILL);
        sourcePulsePaint.setAntiAlias(true);
        destinationPulsePaint = new Paint();
        destinationPulsePaint.setColor(destinationPulseColor);
        destinationPulsePaint.setStyle(Paint.Style.FILL);
        destinationPulsePaint.setAntiAlias(true);
        insecurePathPaint = new Paint();
        insecurePathPaint.setColor(insecurePathColor);
        insecurePathPaint.setStyle(Paint.Style.STROKE);
        insecurePathPaint.setStrokeWidth(insecurePathStrokeWidth);
        insecurePathPaint.setAntiAlias(true);
        securePathPaint = new Paint();
        securePathPaint.setColor(securePathColor);
        securePathPaint.setStyle(Paint.Style.STROKE);
        securePathPaint.setStrokeWidth(securePathStrokeWidth);
        securePathPaint.setAntiAlias(true);
        addressBoxPaint = new Paint();
        addressBoxPaint.setColor(addressBoxColor);
        // Fixed translucency for the address box background; setAddressBoxColor reapplies it
        // because Paint.setColor also replaces the alpha.
        addressBoxPaint.setAlpha(146);
        addressBoxPaint.setStyle(Paint.Style.FILL);
        addressBoxPaint.setAntiAlias(true);
        addressTextPaint = new TextPaint();
        addressTextPaint.setColor(addressBoxTextColor);
        addressTextPaint.setStyle(Paint.Style.FILL);
        // Text is 12 dp; the address layout wraps it to the label width chosen on each tap.
        addressTextPaint.setTextSize(dpToPx(12));
        addressTextPaint.setAntiAlias(true);
    }

    /**
     * Projects the source and every destination to map pixels, copies those positions into the
     * screen fields as a starting point, and decides whether the static map applies. It needs a
     * non-null source and a loaded map size.
     */
    public static void projectAllPointsAndCheckClose(MapView mapView) {
        final float[] sourceCoords = mapView.toScreenCoords(mapView.source.latitude,
                mapView.source.longitude);
        mapView.source.projectedX = sourceCoords[0];
        mapView.source.projectedY = sourceCoords[1];
        mapView.source.screenX = mapView.source.projectedX;
        mapView.source.screenY = mapView.source.projectedY;
        // Starts true and only ever turns false, so with no destinations it stays true.
        mapView.allLocationsClose = true;
        // Half the unused view height; for example, a 700 pixel view and a 540 pixel map give 80.
        // It is negative when the map is taller than the view.
        mapView.verticalOffset = (mapView.getHeight() - mapView.mapHeight) / 2f;

        for (final MapPoint destination : mapView.destinations) {
            final float[] destinationCoords = mapView.toScreenCoords(destination.latitude,
                    destination.longitude);
            destination.projectedX = destinationCoords[0];
            destination.projectedY = destinationCoords[1];
            destination.screenX = destination.projectedX;
            destination.screenY = destination.projectedY;

            final double latDiff = Math.abs(destination.latitude - mapView.source.latitude);
            final double longDiff = Math.abs(destination.longitude - mapView.source.longitude);
            Logger.debug(LOG_TAG, "Diff. lat: " + latDiff + ", miles: " + latDiff * MILES_PER_LAT_DEGREE);
            Logger.debug(LOG_TAG, "Diff. long: " + longDiff + ", miles: " + longDiff * MILES_PER_LONG_DEGREE);
            // Each axis is tested on its own rather than by straight-line distance. Example with a
            // 50 mile threshold: a destination 0.5 degrees north and 1 degree east is 34.6 miles
            // off by latitude but 68.7 by longitude, so allLocationsClose becomes false.
            if (Math.abs(destination.latitude - mapView.source.latitude) * MILES_PER_LAT_DEGREE >=
                    mapView.staticMapDistanceThreshold ||
                    Math.abs(destination.longitude - mapView.source.longitude) *
                            MILES_PER_LONG_DEGREE >= mapView.staticMapDistanceThreshold) {
                mapView.allLocationsClose = false;
                mapView.verticalOffset = 0;
            }
        }
        Logger.debug(LOG_TAG, "Are all locations close? " + mapView.allLocationsClose + ", top offset: " +
                        mapView.verticalOffset);
    }

    /**
     * Finds the map section that must fill the view at the end of the zoom. From it, it derives
     * the zoom limit, the per-frame steps, the final positions of every point and the place of the
     * permission icon. It needs projected coordinates from projectAllPointsAndCheckClose, a loaded
     * locationPermissionBitmap and a nonzero map size.
     */
    public static void calculatePivotAndZoomLimit(MapView mapView) {
        Logger.debug(LOG_TAG, "calculatePivotAndZoomLimit");
        Logger.debug(LOG_TAG, "Screen Pivot. x: " + mapView.mapWidth / 2f + ", y: " +
                        mapView.mapHeight / 2f);

        // The section starts as the source point and grows to the bounding box of all
        // destinations.
        float xLeft = mapView.source.projectedX;
        float yTop = mapView.source.projectedY;
        float xRight = mapView.source.projectedX;
        float yBottom = mapView.source.projectedY;

        // Calculate left, top, right, and bottom of zoom section
        Logger.debug(LOG_TAG, "Calculating Pivot");
        for (MapPoint destination : mapView.destinations) {
            xLeft =  Math.min(xLeft, destination.projectedX);
            yTop =  Math.min(yTop, destination.projectedY);
            xRight = Math.max(xRight, destination.projectedX);
            yBottom = Math.max(yBottom, destination.projectedY);
        }

        // Ensure that zoom padding values are greater than the icon sizes
        mapView.horizontalPadding = Math.max(mapView.horizontalPadding, mapView.destinationPulseRadius * 1.5f);
        // These write back to the padding fields, so the larger value persists into later calls.
        mapView.horizontalPadding = Math.max(mapView.horizontalPadding, mapView.locationPermissionBitmap.getWidth() * 0.75f);
        mapView.verticalPadding = Math.max(mapView.verticalPadding, mapView.destinationPulseRadius * 1.5f);
        mapView.verticalPadding = Math.max(mapView.verticalPadding, mapView.locationPermissionBitmap.getHeight() * 0.75f);

        // Scale the padding to the size of the zoom section
        final boolean isSinglePoint = xRight == xLeft && yBottom == yTop;
        // A single point gets the full padding; otherwise the padding shrinks in proportion to the
        // section. For example, a 108 pixel wide section on a 1080 pixel map with 144 pixels of
        // padding gets 14.4 on each side.
        final float zoomSectionHorizontalPadding = isSinglePoint ? mapView.horizontalPadding : (xRight - xLeft) / mapView.mapWidth * mapView.horizontalPadding;
        final float zoomSectionVerticalPadding = isSinglePoint ? mapView.verticalPadding : (yBottom - yTop) / mapView.mapHeight * mapView.verticalPadding;

        Logger.debug(LOG_TAG, "Zoom section padding. Horizontal, original: " + mapView.horizontalPadding +
                ", scaled: " + zoomSectionHorizontalPadding);
        Logger.debug(LOG_TAG, "Zoom section padding. Vertical, original: " + mapView.verticalPadding +
                ", scaled: " + zoomSectionVerticalPadding);

        // Add padding. Make sure the zoom section points are not outside the bounds of the map.
        xLeft = Math.max(0, xLeft - zoomSectionHorizontalPadding);
        // Clamped to the map edges, so the padded section stays within the bitmap's area.
        yTop = Math.max(0, yTop - zoomSectionVerticalPadding);
        xRight = Math.min(mapView.mapWidth, xRight + zoomSectionHorizontalPadding);
        yBottom = Math.min(mapView.mapHeight, yBottom + zoomSectionVerticalPadding);

        Logger.debug(LOG_TAG, "Pivot without aspect ratio. left: " + xLeft + ", top: " + yTop + ", right: " + xRight + ", bottom: " + yBottom);

        final float aspectRatio = mapView.mapWidth / mapView.mapHeight;
        Logger.debug(LOG_TAG, "Aspect Ratio: " + aspectRatio);

        final float zoomSectionWidth = xRight - xLeft;
        final float zoomSectionHeight = yBottom - yTop;
        // Width over height of the padded section; comparing it with the map's ratio decides which
        // side to widen, so the final zoom keeps the map undistorted.
        final float ratio = zoomSectionWidth / zoomSectionHeight;
        Logger.debug(LOG_TAG, "Section. width: " + zoomSectionWidth + ", height: " + zoomSectionHeight + ", sectionWidth / sectionHeight: " + ratio);

        // Expand the zoom section to match the aspect ratio of the map
        if (ratio < aspectRatio) {
            // A section that is too narrow is widened evenly on both sides. For example, a 200 by
            // 200 section on a 1080 by 540 map needs 400 pixels of width, so 100 is added on each
            // side.
            float widthNeeded = zoomSectionHeight * aspectRatio;
            Logger.debug(LOG_TAG, "Width needed: " + widthNeeded);
            float widthAdj = (widthNeeded - zoomSectionWidth) / 2f;
            xLeft -= widthAdj;
            xRight += widthAdj;

            // Shift the section back inside the bounds of the map
            if (xLeft < 0) {
                // Moving both edges by the same amount keeps the width that was needed while
                // pulling the section back to the map edge.
                xRight += (0 - xLeft);
                xLeft += (0 - xLeft);
            } else if (xRight > mapView.mapWidth) {
                xLeft -= (xRight - mapView.mapWidth);
                xRight -= (xRight - mapView.mapWidth);
            }
        } else if (ratio > aspectRatio) {
            // A section that is too wide is grown vertically in the same way.
            float heightNeeded = zoomSectionWidth / aspectRatio;
            Logger.debug(LOG_TAG, "Height needed: " + heightNeeded);
            float heightAdj = (heightNeeded - zoomSectionHeight) / 2f;
            yTop -= heightAdj;
            yBottom += heightAdj;

            // Shift the section back inside the bounds of the map
            if (yTop < 0) {
                yBottom += (0 - yTop);
                yTop += (0 - yTop);
            } else if (yBottom > mapView.mapHeight) {
                yTop -= (yBottom - mapView.mapHeight);
                yBottom -= (yBottom - mapView.mapHeight);
            }
        }

        // The pivot is the center of the corrected section.
        final float pivotX = (xLeft + xRight) / 2;
        final float pivotY = (yTop + yBottom) / 2;

        Logger.debug(LOG_TAG, "Pivot with aspect ratio. left: " + xLeft + ", top: " + yTop + ", right: " + xRight + ", bottom: " + yBottom);
        Logger.debug(LOG_TAG, "Pivot, x: " + pivotX + ", y: " + pivotY);

        // Apply the same zoom ratios
        final float horizontalRatio =  mapView.mapWidth / (xRight - xLeft) * mapView.scaleRatio;
        // Map size over section size is the zoom that makes the section fill the view. It is
        // multiplied by scaleRatio because the canvas scale applies to raw bitmap pixels, and
        // taking the smaller ratio keeps the whole section inside the view.
        final float verticalRatio = (mapView.mapHeight / (yBottom - yTop)) * mapView.scaleRatio;
        mapView.startZoom = mapView.scaleRatio;
        mapView.zoomLimit = Math.min(horizontalRatio, verticalRatio);
        // One frame per 16 ms, matching the executor delay; a 1200 ms zoom gives 75 frames, each
        // adding one 75th of the total zoom change.
        mapView.zoomFrameCount = (int) (mapView.zoomAnimationDuration / 16);
        mapView.zoomStep = (mapView.zoomLimit - mapView.startZoom) / mapView.zoomFrameCount;

        // At canvas scale z and translation t, a point at projected x lands at x times z over
        // scaleRatio minus t. Solving for the pivot landing at the map center gives this
        // translation.
        mapView.pivotTranslateX = (pivotX * mapView.zoomLimit / mapView.scaleRatio) - (mapView.mapWidth / 2);
        mapView.pivotTranslateY = (pivotY * mapView.zoomLimit / mapView.scaleRatio) - (mapView.mapHeight / 2);
        mapView.translateStepX = mapView.pivotTranslateX / mapView.zoomFrameCount;
        mapView.translateStepY = mapView.pivotTranslateY / mapView.zoomFrameCount;
        Logger.debug(LOG_TAG, "Pivot distance from center. x: " + (pivotX - mapView.mapWidth / 2));

        Logger.debug(LOG_TAG, "Unscaled zoom: " + (mapView.zoomLimit / mapView.scaleRatio) + ", Final Translate. x: " + mapView.pivotTranslateX + ", y: " + mapView.pivotTranslateY);
        Logger.debug(LOG_TAG, "Zoom animation duration: " + mapView.zoomAnimationDuration + ", zoom frames count: " + mapView.zoomFrameCount);
        Logger.debug(LOG_TAG, "Zoom. Scale Ratio: " + mapView.scaleRatio + ", Horizontal: " + horizontalRatio + ", Vertical: " + verticalRatio + ", Limit: " + mapView.zoomLimit + ", Zoom Increment: " + mapView.zoomStep);

        // Maps the section linearly onto the view: xLeft goes to 0 and the pivot to half the map
        // width, which is where the zoom leaves each point. Example: with a section from 100 to
        // 300, a pivot at 200 and a map width of 1080, a point at 250 lands at 810.
        mapView.source.screenX = (mapView.source.projectedX - xLeft) / (pivotX - xLeft) * (mapView.mapWidth / 2);
        mapView.source.screenY = (mapView.source.projectedY - yTop) / (pivotY - yTop) * (mapView.mapHeight / 2);
        Logger.debug(LOG_TAG, "Scaled source final. x: " + mapView.source.screenX + ", y: " + mapView.source.screenY);

        for (MapPoint destination : mapView.destinations) {
            destination.screenX = (destination.projectedX - xLeft) / (pivotX - xLeft) * (mapView
                    .mapWidth / 2);
            destination.screenY = (destination.projectedY - yTop) / (pivotY - yTop) * (mapView
                    .mapHeight / 2);
            Logger.debug(LOG_TAG, "Scaled destination final. x: " + destination.screenX + ", y: " +
                            destination.screenY);
        }

        // The icon is centered horizontally on the source.
        mapView.locationPermissionX = (mapView.source.screenX - mapView.locationPermissionBitmap.getWidth() / 2);
        // If the source is in the upper 70 percent of the view height, the icon goes 5 dp below
        // its marker; otherwise it goes 5 dp above. The marker's extent is the pulse radius, or
        // half the source bitmap's height when a bitmap is set.
        if (mapView.source.screenY < (mapView.getHeight() * 0.7)) {
            mapView.locationPermissionY = (mapView.source.screenY + (mapView
                    .sourceBitmap == null ? mapView.sourcePulseRadius : mapView.sourceBitmap.getHeight() / 2) + mapView.dpToPx(5));
        } else {
            mapView.locationPermissionY = (mapView.source.screenY - (mapView
                    .sourceBitmap == null ? mapView.sourcePulseRadius : mapView.sourceBitmap.getHeight() / 2) - mapView.dpToPx(5) - mapView.locationPermissionBitmap.getHeight());
        }
    }

    /**
     * Starts the zoom as a repeating executor task with 16 ms between frames. Each run advances
     * one frame, updates zoom, translation and fade, and requests a redraw. When the frames run
     * out or the zoom limit is reached, it reveals the destinations, cancels itself and posts
     * onAnimationEnd. It returns at once without a source or destinations, or while a previous
     * zoom is still flagged as running.
     */
    public void startZoomAnimation() {
        if (source == null || destinations.isEmpty()) {
            Logger.warn(LOG_TAG, "No source or destinations. Will not animate zoom.");
            return;
        }
        if (isAnimating) {
            Logger.warn(LOG_TAG, "Animation is still running");
            return;
        }
        isAnimating = true;
        if (animationListener != null) {
            animationListener.onAnimationStart(ANIMATION_TYPE_ZOOM);
        }
        zoomFuture = executor. scheduleWithFixedDelay(new Runnable() {
            // A per-task flag, so the reset and reprojection run only once, on the first frame
            // after loading has finished.
            boolean isFirstFrame = true;
            @Override
            public void run() {
                // Frames that fire before loading completes do nothing but keep the task
                // scheduled, so the zoom may be started before the view is sized.
                if (!isReady) {
                    return;
                }
                // The first frame restores full opacity, hides destinations, clears pulses and
                // paths, and reprojects every point, so a source or destinations changed since
                // loading are taken into account.
                if (isFirstFrame) {
                    Logger.debug(LOG_TAG, "Resetting map for animation before zoom");
                    mapPaint.setAlpha(255);
                    staticMapPaint.setAlpha(255);
                    isFadeStarted = false;

                    currentZoom = scaleRatio;
                    currentFrame = 0;
                    isZoomComplete = false;
                    isAddressBoxVisible = false;
                    source.pulseStep = 0;
                    source.pulseRadius = 0;
                    for (MapPoint destination : destinations) {
                        destination.isVisible = false;
                        destination.pathPointCount = 0;
                        destination.pulseStep = 0;
                        destination.pulseRadius = 0;
                    }
                    // Project all latitudes and longitudes again
                    projectAllPointsAndCheckClose(MapView.this);
                    calculatePivotAndZoomLimit(MapView.this);
                    selectedX = -1;
                    selectedY = -1;
                    isFirstFrame = false;
                }
                // Continues while frames remain and the zoom limit has not been reached; when
                // either condition fails, control moves to the completion branch below.
                if (currentFrame < zoomFrameCount && !(currentZoom >= zoomLimit)) {
                    // This difference equals zoomStep up to float rounding, so a step that is zero
                    // or negative skips straight to completion.
                    if (currentZoom + zoomStep - currentZoom < 1e-06) {
                        // The zoom step no longer changes the zoom; finish the animation
                    } else {
                        currentFrame++;
                        if (zoomType == MAP_ANIMATION_TYPE_LINEAR) {
                            // Linear zoom adds equal zoom and translation increments on each
                            // frame.
                            currentZoom = startZoom + (zoomStep * currentFrame);
                            currentTranslateX = 0 + (translateStepX * currentFrame);
                            currentTranslateY = 0 + (translateStepY * currentFrame);
                            // Frame at which the fade begins; for example, 50 percent of 75 frames
                            // is frame 37.
                            final int startLocationCount = (int)((percentZoomToStartFade / 100f) * zoomFrameCount);
                            if (allLocationsClose && currentFrame >= startLocationCount) {
                                isFadeStarted = true;
                                // Alpha falls linearly from 255 to 0 over the remaining frames. At
                                // frame 56 of 75, with the fade starting at 37, it is 127, and the
                                // static map gets 128.
                                fadeAlpha = (int) (255 - ((255) * ((float) (currentFrame - startLocationCount) / (zoomFrameCount - startLocationCount))));
                                mapPaint.setAlpha(fadeAlpha);
                                staticMapPaint.setAlpha(255 - fadeAlpha);
                            }
                        } else if (zoomType == MAP_ANIMATION_TYPE_CUBIC) {
                            // Cubic zoom uses the frame fraction cubed as its progress, so the
                            // zoom starts slowly and speeds up toward the end.
                            currentZoom = startZoom + (zoomLimit - startZoom) * (float) Math.pow(((float) currentFrame / zoomFrameCount), 3f);
                            currentTranslateX = 0 + (pivotTranslateX - 0) * (float) Math.pow(((float) currentFrame / zoomFrameCount), 3f);
                            currentTranslateY = 0 + (pivotTranslateY - 0) * (float) Math.pow(((float) currentFrame / zoomFrameCount), 3f);
                            final int startLocationCount = (int)((percentZoomToStartFade / 100f) * zoomFrameCount);
                            if (allLocationsClose && currentFrame >= startLocationCount) {
                                isFadeStarted = true;
                                // The same fade with a cubed fraction; at frame 56 of 75 the
                                // fraction 0.5 cubes to 0.125, which gives an alpha of 223.
                                fadeAlpha = (int) (255 - (float) Math.pow(((float) (currentFrame - startLocationCount) / (zoomFrameCount - startLocationCount)), 3f) * 255);
                                mapPaint.setAlpha(fadeAlpha);
                                staticMapPaint.setAlpha(255 - fadeAlpha);
                            }
                        }
                        // postInvalidate is used because this runs on the executor thread;
                        // returning here leaves the completion branch for a later frame.
                        postInvalidate();
                        return;
                    }
                }
                // Guards the completion work, so it runs only once even if the task fires again
                // before cancellation takes effect.
                if (!isZoomComplete) {
                    Logger.debug(LOG_TAG, "Zoom is complete");
                    // The destinations are revealed at their final positions, and the view is
                    // redrawn, since the last zoom frame was drawn before the zoom was complete.
                    for (MapPoint destination : destinations) {
                        destination.isVisible = true;
                    }
                    isZoomComplete = true;
                    postInvalidate();
                    Logger.debug(LOG_TAG, "Canceling zoom animation thread");
                    // The field is cleared before cancelling, so stopAnimations will not cancel or
                    // report this future a second time.
                    final ScheduledFuture<?> future = zoomFuture;
                    zoomFuture = null;
                    if (future != null) {
                        future.cancel(true);
                    }
                    // The end callback is posted, so listeners run on the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (animationListener != null) {
                                animationListener.onAnimationEnd(ANIMATION_TYPE_ZOOM);
                            }
                        }
                    });
                }
            }
        }, 0, 16, TimeUnit.MILLISECONDS);
    }

    /**
     * Translating and then scaling places bitmap pixel p at p times currentZoom minus the current
     * translation.
     */
    public final void drawMapBitmap(Canvas canvas) {
        canvas.save();
        canvas.translate(-currentTranslateX, -currentTranslateY);
        canvas.scale(currentZoom, currentZoom);
        canvas.drawBitmap(mapBitmap, 0, 0, mapPaint);
        canvas.restore();
    }

    /**
     * Linear projection: longitudes from -180 to 180 span the full map width, and y grows from 0
     * at latitude 90 by mapHeight for every 151.2 degrees. On a 1080 by 540 map, latitude 0 and
     * longitude 0 give x 540 and y about 321.4.
     */
    public final float[] toScreenCoords(double lat, double lng) {
        float x = (float) ((180 + lng) * mapWidth / 360);
        float y = (float) ((90 - lat) * mapHeight / 151.2);
        Logger.debug(LOG_TAG, "getCoordsFromGeolocation. lat: " + lat + ", long: " + lng + ", x: " +
                x + ", y: " + y);
        return new float[]{x, y};
    }

    /**
     * Converts density-independent pixels using the display density; for example, 48 dp at a
     * density of 2.75 is 132 pixels.
     */
    public final float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Loads map, source, and all default assets based on the view's width and height
     */
    public final void loadDrawableResources(final int width, final int height) {
        Logger.debug(LOG_TAG, "loadDrawableResources");
        // Blocks drawing and zoom frames until the executor finishes this load and loadStaticMap
        // sets isReady again.
        isReady = false;

        Logger.debug(LOG_TAG, "Width: " + width + ", Height: " + height);
        Logger.debug(LOG_TAG, "mSourceRadius: " + sourceRadius);
        Logger.debug(LOG_TAG, "mSourcePulseRadius: " + sourcePulseRadius);
        Logger.debug(LOG_TAG, "mDestinationRadius: " + destinationRadius);
        Logger.debug(LOG_TAG, "mDestinationPulseRadius: " + destinationPulseRadius);
        // Decoding runs on the executor thread rather than the calling thread, using the width and
        // height captured from the caller.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // Sample image to view's width and height
                int sampleSize = 1;

                int outWidth = mapBitmapOptions.outWidth;
                int outHeight = mapBitmapOptions.outHeight;
                Logger.debug(LOG_TAG, "Original from BitmapOptions. Width: " + outWidth + ", Height: " + outHeight);
                // Doubles the sample size while one more halving would still leave both dimensions
                // larger than the view. For example, a 4096 pixel wide map in a 1080 pixel wide
                // view stops at 2 (when the height also allows it) and decodes 2048 pixels wide.
                while (outWidth / (2 * sampleSize) > width && outHeight / (2 * sampleSize) > height) {
                    sampleSize *= 2;
                }
                Logger.debug(LOG_TAG, "Sample size: " + sampleSize);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                // Fresh options are needed, since mapBitmapOptions still has inJustDecodeBounds
                // set and would return no bitmap.
                mapBitmap = BitmapFactory.decodeResource(getResources(), mapDrawableId, options);

                // Ensure that the map is scaled to fit width and height
                if (mapBitmap == null) {
                    Logger.error(LOG_TAG, "Map is not set");
                    return;
                }
                float origWidth = mapBitmap.getWidth();
                float origHeight = mapBitmap.getHeight();
                Logger.debug(LOG_TAG, "Original. Width: " + origWidth + ", Height: " + origHeight);
                // Example: a 2048 by 1024 bitmap in a 1080 pixel wide view gives a ratio of about
                // 0.527 and a map height of 540.
                scaleRatio = width / origWidth;
                mapWidth = width;
                mapHeight = (int) (origHeight * scaleRatio);
                currentZoom = scaleRatio;

                // Loading continues on the same executor thread, and isReady is set only at the
                // end of that step.
                loadStaticMap(width, height);
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Loads the static map, marker and icon bitmaps, projects the points when a source and
     * destinations exist, and then marks the view ready. It runs on the executor thread after the
     * main map is decoded, so scaleRatio and the map size are already set. An early return on a
     * missing static map leaves isReady false, so nothing draws.
     */
    private void loadStaticMap(final int width, final int height) {
        Logger.debug(LOG_TAG, "loadStaticMap");
        Logger.debug(LOG_TAG, "View. width: " + width + ", height: " + height);

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), staticMapDrawableId, bitmapOptions);
        int outWidth = bitmapOptions.outWidth;
        int outHeight = bitmapOptions.outHeight;

        Logger.debug(LOG_TAG, "Bitmap Original. Width: " + width + ", height: " + height);

        int sampleSize = 1;
        // Uses the same halving rule as the main map, based on this drawable's own size.
        while ((outWidth / (2 * sampleSize) > width && outHeight / (2 * sampleSize) > height)) {
            sampleSize *= 2;
        }
        Logger.debug(LOG_TAG, "Sample size: " + sampleSize);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        staticMapBitmap = BitmapFactory.decodeResource(getResources(), staticMapDrawableId, options);
        if (staticMapBitmap == null) {
            Logger.error(LOG_TAG, "Static Map is not set");
            return;
        }
        if (isSolidStaticMap) {
            // Decoded bitmaps are immutable by default, so a mutable ARGB_8888 copy is made before
            // eraseColor fills it with the solid color.
            staticMapBitmap = staticMapBitmap.copy(Bitmap.Config.ARGB_8888, true);
            staticMapBitmap.eraseColor(solidStaticMapColor);
            Logger.debug(LOG_TAG, "Map color erased to 0xffdddddd");
        }

        float origStaticWidth = staticMapBitmap.getWidth();
        // Scaled to the view width only; onDraw applies the same factor on both axes.
        staticMapScale = width / origStaticWidth;
        Logger.debug(LOG_TAG, "Scaled. Width: " + mapWidth + ", Height: " + mapHeight + ", Ratio: " + scaleRatio);

        // dataBitmap is set only here, so a dataType changed after loading takes effect at the
        // next load.
        for (MapPoint destination : destinations) {
            destination.dataBitmap = BitmapFactory.decodeResource(getResources(), destination.dataType);
        }
        destinationBitmap = BitmapFactory.decodeResource(getResources(), secureDestinationDrawableId);
        addressDefaultBitmap = BitmapFactory.decodeResource(getResources(), addressBoxDefaultDrawableId);
        // The permission bitmap has to load before calculatePivotAndZoomLimit, which reads its
        // size.
        locationPermissionBitmap = BitmapFactory.decodeResource(getResources(), locationPermissionDrawableId);

        // Without a source and at least one destination, the view still becomes ready and draws
        // only the map.
        if (source != null && !destinations.isEmpty()) {
            // Set projected, scaled, and transformed x and y for source and destinations
            projectAllPointsAndCheckClose(this);
            calculatePivotAndZoomLimit(this);
        }

        isReady = true;
        postInvalidate();
    }

    public float getDestinationPulseRadius() {
        return destinationPulseRadius;
    }

    /**
     * Stops animations, restores full map opacity and the unzoomed transform, and drops the
     * source, destinations, selection and source bitmap. Loaded bitmaps stay, so a new source and
     * new destinations can be set and zoomed without reloading.
     */
    public void resetMap() {
        Logger.debug(LOG_TAG, "Resetting map");
        if (isAnimating) {
            stopAnimations();
        }
        mapPaint.setAlpha(255);
        staticMapPaint.setAlpha(255);
        isFadeStarted = false;
        currentZoom = scaleRatio;
        currentTranslateX = 0;
        currentTranslateY = 0;
        currentFrame = 0;
        isZoomComplete = false;
        isAddressBoxVisible = false;
        source = null;
        // Assigns a new list instead of clearing the old one, so any code still holding the old
        // list keeps its contents.
        destinations = new ArrayList<>();
        selectedX = -1;
        selectedY = -1;
        sourceBitmap = null;
        // This uses invalidate rather than postInvalidate, so it has to be called on the UI
        // thread.
        invalidate();
    }

    /**
     * Cancels the zoom and pulse tasks and clears isAnimating. onAnimationEnd is reported only for
     * a task whose future already reports done, and it runs on the calling thread; cancel with
     * true interrupts a frame that is in progress.
     */
    public void stopAnimations() {
        Logger.debug(LOG_TAG, "Stopping animation");
        final ScheduledFuture<?> future = zoomFuture;
        zoomFuture = null;
        if (future != null) {
            if (future.isDone()) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(ANIMATION_TYPE_ZOOM);
                }
            }
            future.cancel(true);
        }
        if (pulseFuture != null) {
            if (pulseFuture.isDone()) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(ANIMATION_TYPE_PULSE);
                }
            }
            pulseFuture.cancel(true);
            pulseFuture = null;
        }
        isAnimating = false;
    }

    /**
     * Draws in layers: first the map or static map, then, only after the zoom is complete, the
     * source, the destinations with their paths, the permission icon and the address box.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!isReady) {
            return;
        }
        // Once the zoom is complete and all points are close, only the static map is drawn, with
        // the alpha the fade left on staticMapPaint.
        if (isZoomComplete) {
            if (allLocationsClose) {
                canvas.save();
                canvas.scale(staticMapScale, staticMapScale);
                canvas.drawBitmap(staticMapBitmap, 0, 0, staticMapPaint);
                canvas.restore();
            } else {
                drawMapBitmap(canvas);
            }
        } else {
            drawMapBitmap(canvas);
            // During the zoom, the static map is layered over the fading main map.
            if (allLocationsClose && isFadeStarted) {
                canvas.save();
                canvas.scale(staticMapScale, staticMapScale);
                canvas.drawBitmap(staticMapBitmap, 0, 0, staticMapPaint);
                canvas.restore();
            }
        }

        // Markers stay hidden during the zoom because their screen positions are the final, fully
        // zoomed ones.
        if (!isZoomComplete) {
            return;
        }

        int index;
        // Draw source
        if (sourceBitmap == null) {
            // Without a source image, the source is drawn as a solid dot plus a pulse circle of
            // the current pulse radius.
            canvas.drawCircle(source.screenX, source.screenY + verticalOffset, sourceRadius,
                    sourcePaint);
            canvas.drawCircle(source.screenX, source.screenY + verticalOffset, source.pulseRadius,
                    sourcePulsePaint);
        } else {
            // The source image is centered on the point.
            canvas.drawBitmap(sourceBitmap, source.screenX - sourceBitmap.getWidth() / 2,
                    verticalOffset + source.screenY - sourceBitmap.getHeight() / 2, null);
        }

        // Draw destinations
        for (index = 0; index < destinations.size(); index++) {
            MapPoint destination = destinations.get(index);
            // Destinations become visible together, so stopping at the first hidden one skips the
            // rest.
            if (!destination.isVisible) {
                break;
            }
            // A marker appears only once its path has at least visibleStepCount minus one points,
            // so at the default of 0 every visible destination is drawn. Secure destinations use
            // the icon; others get a dot and a pulse circle.
            if (destination.pathPointCount >= (visibleStepCount - 1)) {
                if (destination.isSecure) {
                    canvas.drawBitmap(destinationBitmap, destination.screenX - destinationBitmap.getWidth() / 2,
                            verticalOffset + destination.screenY - destinationBitmap.getHeight() / 2, null);
                } else {
                    canvas.drawCircle(destination.screenX, destination.screenY + verticalOffset,
                            destinationRadius, destinationPaint);
                    canvas.drawCircle(destination.screenX, destination.screenY + verticalOffset,
                            destination.pulseRadius, destinationPulsePaint);
                }
            }
            linePaint = destination.isSecure ? securePathPaint : insecurePathPaint;
            // Draws the path as segments between consecutive points, so pathPointCount segments
            // read pathPointCount + 1 entries.
            for (int value = 0; value < destination.pathPointCount; value++) {
                canvas.drawLine(destination.pathPoints[value][0], destination.pathPoints[value][
                        1] + verticalOffset, destination.pathPoints[value + 1][0], destination
                        .pathPoints[value + 1][1] + verticalOffset, linePaint);
            }
        }

        // Drawn over markers and paths, at the position chosen in calculatePivotAndZoomLimit.
        if (isLocationPermissionMissing) {
            canvas.drawBitmap(locationPermissionBitmap, locationPermissionX, locationPermissionY + verticalOffset, null);
        }
        // Draw address box when ready
        if (isAddressBoxVisible && selectedX != -1 && selectedY != -1 && addressBoxBitmap != null) {
            // The path holds the rounded box and the arrow triangle built on the last tap; the
            // icon and the text layout are then drawn at their computed positions.
            canvas.drawPath(addressBoxPath, addressBoxPaint);
            canvas.drawBitmap(addressBoxBitmap, addressBoxX, addressBoxY, null);
            canvas.save();
            canvas.translate(addressTextX, addressTextY);
            addressLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Keeps the given width and derives the height from the map drawable's aspect ratio; a 2048 by
     * 1024 map at 1080 pixels wide asks for 540. An exact height is kept, a maximum caps the
     * derived height, and an unspecified mode takes it as is.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug(LOG_TAG, "onMeasure");
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Adjust height based on aspect ratio
        int heightCalculated = (int) ((float) width / mapBitmapOptions.outWidth * mapBitmapOptions.outHeight);

        final int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (hSpecMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightCalculated);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = heightCalculated;
                break;
            // Unknown modes fall through to the exact case and keep the given height.
            default:
            case MeasureSpec.EXACTLY:
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Every size change reloads all bitmaps for the new size, which leaves isReady false until
     * loading completes.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Logger.debug(LOG_TAG, "onSizeChanged");
        loadDrawableResources(width, height);
    }

    /**
     * Stops the repeating zoom before shutting the executor down. Replacing the executor lets the
     * view load and animate again if it is attached later, because a shut-down executor rejects
     * new tasks.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        // Pending one-shot loads still run; the thread ends once they are done.
        executor.shutdown();
        // A fresh executor starts no thread until work is scheduled on it.
        executor = new ScheduledThreadPoolExecutor(1);
        super.onDetachedFromWindow();
    }

    /**
     * Handles only ACTION_DOWN and consumes it. A tap while an address box is open just closes the
     * box. Otherwise the first destination whose dot square contains the tap wins, then the first
     * whose pulse square does; with no hit, the permission icon is tested. A hit notifies the
     * listener and, if address boxes are enabled, builds the box geometry.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction includes pointer index bits, so a secondary pointer going down does not match
        // ACTION_DOWN and falls to the default case.
        final int action = event.getAction();
        Logger.debug(LOG_TAG, "Action: " + action + ", x: " + event.getX() + ", y: " +
                event.getY());
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // Close address box if open
                if (selectedX != -1 || selectedY != -1) {
                    // Closing clears the selection and the box bitmap, both of which onDraw needs,
                    // so the box disappears on the redraw posted below; this tap does not select
                    // anything.
                    selectedX = -1;
                    selectedY = -1;
                    addressLayout = null;
                    addressBoxBitmap = null;
                } else {
                    // Show address box on click on a destination
                    final float clickX = event.getX();
                    final float clickY = event.getY();
                    MapPoint selected = null;
                    // First, determine if a destination image is clicked
                    for (MapPoint destination : destinations) {
                        // Hit tests use squares rather than circles, with a half side of
                        // destinationRadius, and verticalOffset is added so the test matches drawn
                        // positions.
                        touchRect.set(destination.screenX - destinationRadius, destination
                                .screenY + verticalOffset - destinationRadius, destination
                                .screenX + destinationRadius, destination.screenY + verticalOffset
                                + destinationRadius);
                        if (touchRect.contains(clickX, clickY)) {
                            selected = destination;
                            break;
                        }
                    }

                    // Second, determine if a pulse circle is clicked
                    if (selected == null) {
                        // The larger pulse square gives small dots a bigger target, while a direct
                        // dot hit still takes priority.
                        for (MapPoint destination : destinations) {
                            touchRect.set(destination.screenX - destinationPulseRadius, destination
                                    .screenY + verticalOffset - destinationPulseRadius,
                                    destination.screenX + destinationPulseRadius, destination
                                            .screenY + verticalOffset + destinationPulseRadius);
                            if (touchRect.contains(clickX, clickY)) {
                                selected = destination;
                                break;
                            }
                        }
                    }

                    if (selected == null) {
                        // Check if the location permission icon is clicked
                        if (isLocationPermissionMissing && locationPermissionBitmap != null) {
                            // The hit box is the full bitmap rectangle, offset the same way as the
                            // drawn icon.
                            float startX = locationPermissionX;
                            float startY = locationPermissionY + verticalOffset;
                            float endX = locationPermissionX + locationPermissionBitmap.getWidth();
                            float endY = locationPermissionY + verticalOffset +
                                    locationPermissionBitmap.getHeight();
                            locationPermissionRect.set(startX, startY, endX, endY);
                            if (locationPermissionRect.contains(clickX, clickY)) {
                                if (mapClickListener != null) {
                                    mapClickListener.onLocationPermissionClicked();
                                }
                            }
                        }
                        // A tap on empty map is still consumed.
                        return true;
                    }
                    // The listener hears about the tap even when address boxes are turned off.
                    if (mapClickListener != null) {
                        mapClickListener.onDestinationClicked(selected.screenX, selected.screenY + verticalOffset, selected.label, selected.dataType);
                    }
                    if (!touchToDisplayAddress) {
                        return true;
                    }
                    // Based on the clicked destination image, set address box image
                    addressBoxBitmap = selected.dataBitmap == null ? addressDefaultBitmap : selected.dataBitmap;

                    // Set default or wide address box
                    final float addressBoxArrowHeight = dpToPx(8);
                    final float addressBoxBorderRadius = dpToPx(5);
                    final float addressMarginHorizontal = dpToPx(12);
                    final float addressBoxHeightExtra = dpToPx(10);
                    final float addressBoxMinimumSpace = dpToPx(5);
                    float addressBoxWidth = dpToPx(170);
                    float addressBoxLabelWidth = dpToPx(118);
                    // Labels longer than 80 characters get a box 30 dp wider, and all of the extra
                    // width goes to the label.
                    if (selected.label != null && selected.label.length() > 80) {
                        addressBoxWidth = dpToPx(200);
                        addressBoxLabelWidth = dpToPx(148);
                    }
                    // Horizontal fractions of the box width: 9.4 percent for the icon strip and
                    // 83.5 percent for the label start. They set how far the box may extend past
                    // the point near an edge.
                    final int addressBoxImageWidth = (int)(addressBoxWidth * 0.094f);
                    final int addressBoxLabelStartWidth = (int)(addressBoxWidth * 0.835f);
                    // Wraps the label to the label width with normal line spacing and no extra
                    // padding; a null label is laid out as empty text.
                    addressLayout = new StaticLayout(selected.label == null ? "" : selected.label,
                            addressTextPaint, (int) addressBoxLabelWidth,
                            Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    // The box height is the taller of the text and the icon, plus 10 dp.
                    float addressBoxHeight = addressBoxHeightExtra + Math.max(addressLayout
                            .getHeight(), addressBoxBitmap.getHeight());
                    // The address box points at the selected destination
                    selectedX = selected.screenX;
                    selectedY = selected.screenY + verticalOffset;

                    // Gap between the point and the arrow tip: half the secure icon's height, or
                    // the pulse radius for points that are not secure.
                    float hexagonHeight = selected.isSecure ? (destinationBitmap
                            .getHeight() / 2) : destinationPulseRadius;
                    // borderX and borderY are the box's left and right x. arrowX and arrowY are
                    // the left and right x of the arrow base, which is 12 dp wide and centered on
                    // the point. By default the box is centered on the point.
                    float borderX = selectedX - addressBoxWidth / 2;
                    float borderY = selectedX + addressBoxWidth / 2;
                    float arrowX = selectedX - addressMarginHorizontal / 2;
                    float arrowY = selectedX + addressMarginHorizontal / 2;
                    // Near an edge, the box is shifted so that the point sits over its narrow
                    // strip. Example at density 1 with a 170 px box and the point at x 50: the
                    // left edge would be -35, so the box spans 29 to 197 instead.
                    if (borderX < 0) {
                        // Destination is close to left edge
                        borderX = selectedX - (addressBoxImageWidth + addressMarginHorizontal / 2);
                        borderY = addressBoxLabelStartWidth + addressMarginHorizontal / 2 + selectedX;
                    } else if (borderY > getWidth()) {
                        // Destination is close to right edge
                        borderX = selectedX - (addressBoxLabelStartWidth + addressMarginHorizontal / 2);
                        borderY = addressBoxImageWidth + addressMarginHorizontal / 2 + selectedX;
                    }
                    // Draw below the destination in the upper half of the view, above it otherwise
                    boolean isDrawingOnTop = selectedY < (getHeight() / 2f);
                    // The box's top and bottom keep the arrow height plus 5 dp clear of the
                    // point's marker extent, on whichever side the box goes.
                    float finalTop = isDrawingOnTop ?
                            addressBoxArrowHeight + addressBoxMinimumSpace + (selectedY + hexagonHeight)
                            : selectedY - hexagonHeight
                                    - (addressBoxHeight + addressBoxArrowHeight + addressBoxMinimumSpace);
                    float finalBottom = isDrawingOnTop ?
                            addressBoxHeight + addressBoxArrowHeight + addressBoxMinimumSpace + (selectedY + hexagonHeight)
                            : selectedY - hexagonHeight
                                    - (addressBoxArrowHeight + addressBoxMinimumSpace);
                    // The arrow flips with the side. Below the point, its base sits on the box's
                    // top edge and the tip points up; above the point, the base is on the bottom
                    // edge and the tip points down.
                    float arrowYValue = isDrawingOnTop ? finalTop : finalBottom;
                    float arrowPointYValue = isDrawingOnTop ? finalTop - addressBoxArrowHeight
                            : finalBottom + addressBoxArrowHeight;

                    // The path holds the rounded box and a triangle, and onDraw fills both with
                    // addressBoxPaint.
                    addressBoxRect.set(borderX, finalTop, borderY, finalBottom);
                    addressBoxPath.reset();
                    addressBoxPath.addRoundRect(addressBoxRect, addressBoxBorderRadius, addressBoxBorderRadius, Path.Direction.CW);
                    addressBoxPath.moveTo(arrowX, arrowYValue);
                    addressBoxPath.lineTo(selectedX, arrowPointYValue);
                    addressBoxPath.lineTo(arrowY, arrowYValue);

                    // The icon sits 7 dp in from the box's left edge.
                    addressBoxX = borderX + dpToPx(7);
                    // Vertically center address box icon
                    addressBoxY = (finalTop + finalBottom) / 2 - addressBoxBitmap.getHeight() / 2;
                    // Start drawing address text after address box icon
                    addressTextX = addressBoxX + addressBoxBitmap.getWidth() + dpToPx(12);
                    // Vertically center address text
                    addressTextY = (finalTop + finalBottom) / 2 - addressLayout.getHeight() / 2;
                    // Set only after every position has been computed; onDraw also checks the
                    // selection and the bitmap before drawing.
                    isAddressBoxVisible = true;
                }
                // Both branches redraw, either to show the new box or to remove the closed one.
                postInvalidate();
                return true;
            default:
                // Other actions get the default View handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * Setter for the view's address box color
     */
    public void setAddressBoxColor(int color) {
        // The argument is resolved as a theme attribute through MaterialColors, so it should be an
        // attribute id; an unresolved attribute gives color 0. The alpha is reapplied because
        // setColor replaces it.
        addressBoxColor = color;
        addressBoxPaint.setColor(MaterialColors.getColor(getContext(), addressBoxColor, 0));
        addressBoxPaint.setAlpha(146);
    }

    /**
     * Setter for the view's address box default icon
     */
    public void setAddressBoxDefaultDrawable(int addressBoxDefaultDrawableId) {
        this.addressBoxDefaultDrawableId = addressBoxDefaultDrawableId;
        // Decoded right away, so the next tap uses the new icon without a reload.
        addressDefaultBitmap = BitmapFactory.decodeResource(getResources(), addressBoxDefaultDrawableId);
    }

    public void setAddressBoxTextColor(int textColor) {
        addressBoxTextColor = textColor;
        // Also resolved as a theme attribute; the text keeps the alpha of the resolved color.
        addressTextPaint.setColor(MaterialColors.getColor(getContext(), addressBoxTextColor, 0));
    }

    /**
     * Setter for the view's animation callback, which is received when some multistep animations
     * start and stop
     */
    public void setAnimationListener(OnAnimationListener listener) {
        animationListener = listener;
    }

    /**
     * Setter for the duration of data flow animation
     */
    public void setDataFlowAnimationDuration(long dataFlowAnimationDuration) {
        this.dataFlowAnimationDuration = dataFlowAnimationDuration;
    }

    /**
     * Setter for the view's destination center dot color
     */
    public void setDestinationColor(int destinationColor) {
        this.destinationColor = destinationColor;
        // Resolved as a theme attribute, with no alpha reapplied, so the dot takes the color's own
        // alpha.
        destinationPaint.setColor(MaterialColors.getColor(getContext(), this.destinationColor, 0));
    }

    /**
     * Setter for the data type drawable of the destination at the given coordinates
     */
    public void setDestinationDataTypeDrawable(double lat, double lng, int dataType) {
        for (MapPoint destination : destinations) {
            // Matches by exact double equality and changes only the first destination with those
            // coordinates. The icon bitmap is decoded from dataType only during loading, so the
            // change shows after the next load.
            if (destination.latitude == lat && destination.longitude == lng) {
                destination.dataType = dataType;
                break;
            }
        }
    }

    /**
     * Setter for the duration of destination pulse animation
     */
    public void setDestinationPulseAnimationDuration(long destinationPulseAnimationDuration) {
        this.destinationPulseAnimationDuration = destinationPulseAnimationDuration;
    }

    /**
     * Setter for the view's destination pulse circle color
     */
    public void setDestinationPulseColor(int destinationPulseColor) {
        this.destinationPulseColor = destinationPulseColor;
        // A fixed alpha is applied over the resolved color, so the pulse stays translucent.
        destinationPulsePaint.setColor(MaterialColors.getColor(getContext(), this.destinationPulseColor, 0));
        destinationPulsePaint.setAlpha(115);
    }

    /**
     * Setter for the view's destination center dot radius
     */
    public void setDestinationRadius(float radius) {
        // Takes effect on the next draw and on the next tap's hit test; no redraw is requested.
        destinationRadius = radius;
    }

    /**
     * Setter for the view's destination path color
     */
    public void setInsecurePathColor(int pathColor) {
        insecurePathColor = pathColor;
        insecurePathPaint.setColor(MaterialColors.getColor(getContext(), insecurePathColor, 0));
        // Paths get a fixed translucency after the color change.
        insecurePathPaint.setAlpha(72);
    }

    /**
     * Setter for the view's destination path stroke width
     */
    public void setInsecurePathStrokeWidth(float width) {
        insecurePathStrokeWidth = width;
        insecurePathPaint.setStrokeWidth(insecurePathStrokeWidth);
    }

    /**
     * Setter to indicate if an app does not have location permission
     */
    public void setIsLocationPermissionMissing(boolean isMissing) {
        isLocationPermissionMissing = isMissing;
        // Redraws at once, though the icon only appears after the zoom has completed.
        invalidate();
    }

    /**
     * Setter to indicate if a specific destination uses a secure destination icon or just the
     * default insecure destination icon instead
     */
    public void setIsSecure(double lat, double lng, boolean isSecure) {
        for (MapPoint destination : destinations) {
            // Uses an exact coordinate match and changes only the first destination; nothing is
            // redrawn until the next frame or invalidate.
            if (destination.latitude == lat && destination.longitude == lng) {
                destination.isSecure = isSecure;
                break;
            }
        }
    }

    /**
     * Setter for the view's location permission drawable
     */
    public void setLocationPermissionDrawable(int locationPermissionDrawableId) {
        // Only stores the id; the bitmap is decoded from it during the next load.
        this.locationPermissionDrawableId = locationPermissionDrawableId;
    }

    /**
     * Setter for the view's map drawable which forces the view to reload assets
     */
    public void setMapDrawable(int mapDrawableId) {
        Logger.debug(LOG_TAG, "setMapDrawable");
        // Compares the new drawable's bounds with the old ones using the shared options, which
        // still have inJustDecodeBounds set, so only sizes are decoded.
        final int currentWidth = mapBitmapOptions.outWidth;
        final int currentHeight = mapBitmapOptions.outHeight;

        this.mapDrawableId = mapDrawableId;
        BitmapFactory.decodeResource(this.getResources(), this.mapDrawableId, mapBitmapOptions);
        final float outHeight = mapBitmapOptions.outHeight;
        // Holds the view width, not the bitmap width.
        final float outWidth = this.getWidth();

        // If the size changed and the height derived for the current width differs from mapHeight,
        // the view is remeasured, and a new size reaches loadDrawableResources through
        // onSizeChanged. Otherwise the assets are reloaded at the current size.
        if (currentWidth != mapBitmapOptions.outWidth || currentHeight != mapBitmapOptions.outHeight) {
            // Determine if new drawable aspect ratio requires the view to resize
            if (mapHeight != (int) (outWidth / mapBitmapOptions.outWidth * outHeight)) {
                isReady = false;
                this.requestLayout();
                return;
            }
        }
        loadDrawableResources(this.getWidth(), this.getHeight());
    }

    /**
     * Setter for the listener, which receives map clicks
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Setter to define the ratio of animation that should be complete before original static map
     * starts fading in
     */
    public void setPercentZoomToStartFade(int percentZoomToStartFade) {
        // Percent of the zoom frames that pass before the fade starts; 50 with 75 frames starts at
        // frame 37. It is read on every frame, so it can change between zooms.
        this.percentZoomToStartFade = percentZoomToStartFade;
    }

    /**
     * Setter for the secure destination drawable. If not called with a new drawable,
     * the view will use the default secure destination drawable
     */
    public void setSecureDestinationDrawable(int secureDestinationDrawableId) {
        this.secureDestinationDrawableId = secureDestinationDrawableId;
        // Decoded immediately, so secure markers and the address box gap use the new icon on the
        // next draw and tap.
        destinationBitmap = BitmapFactory.decodeResource(getResources(), this
                .secureDestinationDrawableId);
    }

    /**
     * Setter for the view's destination path color
     */
    public void setSecurePathColor(int pathColor) {
        securePathColor = pathColor;
        securePathPaint.setColor(MaterialColors.getColor(getContext(), securePathColor, 0));
        securePathPaint.setAlpha(72);
    }

    /**
     * Setter for the view's destination path stroke width
     */
    public void setSecurePathStrokeWidth(float width) {
        securePathStrokeWidth = width;
        securePathPaint.setStrokeWidth(securePathStrokeWidth);
    }

    /**
     * Sets the solid mode and its color, then reloads every bitmap so loadStaticMap erases a
     * freshly decoded copy with that color.
     */
    public void setSolidStaticMapDrawable(boolean isSolid, int color) {
        isSolidStaticMap = isSolid;
        solidStaticMapColor = color;
        loadDrawableResources(getWidth(), getHeight());
    }

    /**
     * Setter for the source location's coordinates
     */
    public void setSource(double lat, double lng) {
        Logger.debug(LOG_TAG, "Set source: " + lat + ", " + lng);
        // Setting the same coordinates again keeps the existing point and its state, while any
        // change replaces it with a fresh point. Neither case reloads or redraws;
        // startZoomAnimation reprojects on its first frame.
        if (source != null) {
            if (source.latitude == lat && source.longitude == lng) {
                Logger.warn(LOG_TAG, "Source already set for same lat and long");
                return;
            }
        }
        source = new MapPoint(lat, lng);
    }

    /**
     * Setter for the view's source center dot color
     */
    public void setSourceColor(int sourceColor) {
        this.sourceColor = sourceColor;
        sourcePaint.setColor(MaterialColors.getColor(getContext(), this.sourceColor, 0));
    }

    /**
     * Setter for the view's source image
     */
    public void setSourceDrawable(Drawable drawable, int sourceSize) {
        // Only bitmap drawables are accepted, and the bitmap is scaled to sourceSize wide, keeping
        // its aspect ratio; 200 by 100 at size 60 becomes 60 by 30. Any other drawable clears the
        // source image, so dots are drawn instead.
        if (drawable instanceof BitmapDrawable) {
            sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
            int origWidth = sourceBitmap.getWidth();
            int origHeight = sourceBitmap.getHeight();
            Logger.debug(LOG_TAG, "Source drawable. width: " + origWidth + ", height: " + origHeight);
            int scaledHeight = (int) ((float) sourceSize / origWidth * origHeight);
            Logger.debug(LOG_TAG, "Source drawable scaled. width: " + sourceSize + ", height: " + scaledHeight);
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceSize, scaledHeight, true);
        } else {
            Logger.error(LOG_TAG, "Source drawable passed is not a BitmapDrawable");
            sourceBitmap = null;
        }
    }

    /**
     * Setter for the duration of source pulse animation
     */
    public void setSourcePulseAnimationDuration(long sourcePulseAnimationDuration) {
        this.sourcePulseAnimationDuration = sourcePulseAnimationDuration;
    }

    /**
     * Setter for the view's source pulse circle color
     */
    public void setSourcePulseColor(int sourcePulseColor) {
        this.sourcePulseColor = sourcePulseColor;
        sourcePulsePaint.setColor(MaterialColors.getColor(getContext(), this.sourcePulseColor, 0));
        // Fixed translucency for the source pulse after the color change.
        sourcePulsePaint.setAlpha(60);
    }

    /**
     * Setter for the view's source center dot radius
     */
    public void setSourceRadius(float radius) {
        sourceRadius = radius;
    }

    /**
     * Setter to define distance threshold (miles) that should exist between any two points before
     * we switch to using a static map instead of a dynamic map zoom animation
     */
    public void setStaticMapDistanceThreshold(double distanceThreshold) {
        // Compared per axis in miles, and read whenever points are projected, both at load and at
        // each zoom start.
        staticMapDistanceThreshold = distanceThreshold;
    }

    /**
     * Setter for the view's static map drawable which forces the view to reload assets
     */
    public void setStaticMapDrawable(int staticMapDrawableId) {
        this.staticMapDrawableId = staticMapDrawableId;
        // Switching to a drawable clears the solid color mode before reloading.
        isSolidStaticMap = false;
        solidStaticMapColor = 0;
        loadDrawableResources(getWidth(), getHeight());
    }

    public void setTouchToDisplayAddress(boolean isEnabled) {
        touchToDisplayAddress = isEnabled;
    }

    public void setZoomAnimationDuration(long animationDuration) {
        // Read when the pivot is calculated, so it takes effect at the next zoom start or load.
        zoomAnimationDuration = animationDuration;
    }

    /**
     * Setter for the horizontal padding to be added while creating the final zoom section
     */
    public void setZoomSectionHorizontalPadding(int horizontalPaddingResourceId) {
        // Resolved from a dimension resource to pixels; calculatePivotAndZoomLimit may still raise
        // it to fit the pulse circle and the permission icon.
        horizontalPadding = getResources().getDimension(horizontalPaddingResourceId);
    }

    /**
     * Setter for the vertical padding to be added while creating the final zoom section
     */
    public void setZoomSectionVerticalPadding(int verticalPaddingResourceId) {
        // Same as the horizontal padding, resolved from a dimension resource and possibly raised
        // at pivot calculation.
        verticalPadding = getResources().getDimension(verticalPaddingResourceId);
    }

    /**
     * Setter for the zoom clamping type, either cubic (ease in and ease out) or linear
     */
    public void setZoomType(int zoomType) {
        // Expects MAP_ANIMATION_TYPE_CUBIC or MAP_ANIMATION_TYPE_LINEAR, read on each zoom frame.
        this.zoomType = zoomType;
    }

    /**
     * Setter for the view's max zoom level; has no effect
     */
    public void setZoomLevelMax(int zoomLevelMax) {}
}
