package sdk.game.shaw.able;

/** Told when a rewarded video was watched to the end. */
public interface GameRewardListener {
    void reward();
}
