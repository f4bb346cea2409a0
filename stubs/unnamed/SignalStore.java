package unnamed;

/** Stand-in for Google Mobile Ads' signal store: keeps the display cutout it is given. */
public final class SignalStore {
    private String displayCutout;

    public String getDisplayCutout() {
        return displayCutout;
    }

    public void setDisplayCutout(String displayCutout) {
        this.displayCutout = displayCutout;
    }
}
