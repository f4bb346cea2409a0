package unnamed;

/** Stand-in for Google Mobile Ads' process-wide state. */
public final class AdGlobals {
    public static final AdGlobals instance = new AdGlobals();

    public final State state = new State();

    public static final class State {
        private final SignalStore signalStore = new SignalStore();

        public SignalStore getSignalStore() {
            return signalStore;
        }
    }
}
