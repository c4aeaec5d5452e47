package app.core.feature.cleaner.reportcard.summary;

/** One part of the clean summary's pie: its value and its colour. */
public class PieSegment {
    public final long value;
    public final int colorRes;

    public PieSegment(long value, int colorRes) {
        this.value = value;
        this.colorRes = colorRes;
    }
}
