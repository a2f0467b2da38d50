package unnamed;

// Maps Action ordinals to the case labels used when switching over them.
public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$Action;

    static {
        // Sized from Action.values(), so every ordinal has a slot. Unlisted ordinals stay 0 and
        // each entry is guarded separately.
        int[] map = new int[Action.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Action = map;
    }
}
