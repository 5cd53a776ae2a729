/*
 * Holds fixed reward values: small integer ids in the Video fields and diamond amounts in the
 * Diamond fields, with five amounts in sceneVideoDiamond. Interface fields are implicitly static
 * and final.
 */
package sdk.game.shaw;

public interface Bonus {
    public static int rateVideo = 10;
    public static int reviveVideo = 3;
    public static int mapVideo = 2;
    public static int victoryVideo = 4;
    public static int scene1Video = 5;
    public static int scene2Video = 6;
    public static int scene3Video = 7;
    public static int scene4Video = 8;
    public static int scene5Video = 9;
    public static int[] sceneVideoDiamond = new int[]{2000, 3000, 4000, 5000, 6000};
    public static int normal = 1;

    public static int rateVideoDiamond = 1100;
    public static int reviveVideoDiamond = 100;
    public static int mapVideoDiamond = 300;
    public static int victoryVideoDiamond = 50;
}
