package mode;

/** Maps a Kuaishou interaction type to the mediation one: 1 download (4), 2 landing page (3), else unknown (-1). */
public final class AdModeMapper {
    private AdModeMapper() {}

    public static int mapModeCode(int interactionType) {
        switch (interactionType) {
            case 1: return 4;
            case 2: return 3;
            default: return -1;
        }
    }
}
