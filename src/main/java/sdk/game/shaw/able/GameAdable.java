package sdk.game.shaw.able;

/** One ad placement (pause or game over) that decides whether its native ad shows. */
public interface GameAdable {
    void setSize(int x, int y, int width, int height);

    boolean isShowNative();

    boolean show(boolean useTime, boolean win);

    boolean showNativeOnly();

    void startTime();

    boolean showUseTime(boolean win);

    boolean show();

    void setName(String name);

    void show(ShowGameAdListener adListener);

    void end();

    void pauseEnd();

    void winEnd();

    void FailureEnd();

    interface ShowGameAdListener {
    }
}
