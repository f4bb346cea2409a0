package unnamed;

import java.util.Observable;

/**
 * The battery level in percent and the temperature in tenths of a degree; each change notifies the
 * observers. imageResource is the icon that the observer picked for the level.
 */
public final class BatteryStatus extends Observable {
    /**
     * The constructor does not notify, since no observer can be attached yet.
     */
    public BatteryStatus(int level, int temperature) {
        this.level = level;
        this.temperature = temperature;
    }

    public int level;
    public int temperature;
    /**
     * Setting it notifies no one; the observer writes it while handling a change.
     */
    public int imageResource;

    public final void setLevel(int level) {
        this.level = level;
        // Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
        setChanged();
        notifyObservers();
    }
}
