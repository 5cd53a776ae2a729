/*
 * Computes how the stage viewport's screen rectangle relates to the design height, then shifts
 * actors' Y coordinates by that offset. init reads the viewport's screen origin and size into the
 * static sc, scale and screenOffestVector2, which both changePosition methods read, so init must
 * run first. changePosition moves Y by the Y offset and a fixed 256, while changePosition_ also
 * compresses the non-reversed result by scale.
 */
package com.zalnerex.shaw.game.data;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zalnerex.shaw.utils.Constants;
import com.twopear.gdx.LeApplicationConfiguration;
import com.twopear.gdx.utils.DeBug;

/**
 * 设备屏幕自适应本来是在屏幕中心点为基础缩放，为了让UI有可控性，
 * 不能用中心点缩放，就需要知道不同设备屏幕的长宽都变化了多少，比例多少
 * <p>
 * 在居中的时候我们也需要知道居中裁剪掉的（设备分辨率匹配）是多的
 */
public class ScreenOffest implements Constants {


    /**
     * Ratio of LeApplicationConfiguration.screenhight to the viewport's screen height, turning
     * screen pixels into design units; a design height of 1536 on a 768-pixel viewport gives 2.
     */
    public static float sc;
    /**
     * The smaller of 768 and the screen width over the larger, so it is at most 1 for positive
     * widths: a width of 1536 gives 0.5, and 512 gives about 0.667.
     */
    public static float scale;

    /**
     * 记录创建LeBaseLayoutGroup  screenOffestVector2  比例系数  --缩放
     */
    public static Vector2 screenOffestVector2;

    /**
     * 获取屏幕偏移与缩放比例
     *
     * @param stage 场景舞台
     */
    public static void init(Stage stage) {
        /**
         * Stage Viewport上部分X , Y , W(单位长度),H（单位长度）被拉伸到，W(不单位长度),H(不单位长度) 比例系数
         *          _______________                                 _______________
         *          |  |______|   |                                |             |
         *            |      |   |           实验类比                |             |
         *          |  |      |   |                                |             |
         *          |__|______|___|                             _______________
         *
         *          只要注意X,Y，这个是调用viewport方法，如果相机移动需要引用一下Y的变化，否则可以忽略
         */
        Viewport viewport = stage.getViewport();
        float X = viewport.getScreenX();//getViewport().getScreenXX()  算上黑边 X方向 长度
        float Y = viewport.getScreenY();// getViewport().getScreenYY()  算上黑边 Y方向 长度
        float W = viewport.getScreenWidth();//getViewport().getScreenWidth()  算上黑边 X 方向 拉伸前 长度
        float H = viewport.getScreenHeight();//getViewport().getScreenHeight()  算上黑边 Y 方向 拉伸前 长度
        DeBug.Log(ScreenOffest.class, "  ScreenOffest         X:" + X + "  Y:" + Y + "  W:" + W + "    H:" + H);

        // The screen width W, not H, is compared with 768, so scale depends only on the width.
        float minScreenHeight = Math.min(768f, W);
        float maxScreenHeight = Math.max(768f, W);

        /**
         * 以越短越大为基准，换做之间的比例
         */
        scale = minScreenHeight / maxScreenHeight;

        /**
         * 这里是以测试设备为基准，1536为默认基准高度的设备
         */
        ScreenOffest.sc = LeApplicationConfiguration.screenhight / H;
        DeBug.Log(ScreenOffest.class, "ScreenOffest比例：  " + ScreenOffest.sc);
        // The screen origin is converted into design units; its Y part is the offset both
        // changePosition methods use.
        ScreenOffest.screenOffestVector2 = new Vector2(X * ScreenOffest.sc, Y * ScreenOffest.sc);

    }

    /**
     * 转化屏幕自适应后的Y坐标   --本项目采用（屏幕高度为1536）的中心点为基础缩放
     *
     * @param actor    改变Y坐标的主体
     * @param reversal 是否反转
     */
    public static void changePosition(Actor actor, boolean reversal) {
        /**
         * y1:画出屏幕上方的黑边高度
         */
        float y1 = Math.abs(screenOffestVector2.y);

        /**
         * y2:获取原来的Y坐标
         */
        float y2 = actor.getY();
        /**
         * 设置整个都为方向（上下），就是整体将长度拉长一半在，地面位置不动了
         */
        if (reversal) {
            // The reversed branch gives y2 + 256 - y1 and the plain one gives y2 - 256 + y1; for
            // y2 100 and y1 40, these are 316 and -116.
            actor.setY(LeApplicationConfiguration.screenhight - y1 - (LeApplicationConfiguration.screenhight - 256f - y2));
        } else actor.setY(y2 - 256f + y1);
    }

    /**
     * 转化屏幕自适应后的Y坐标   --本项目采用（屏幕高度为1536）的中心点为基础缩放
     *
     * @param actor    改变Y坐标的主体
     * @param reversal 是否反转
     */
    public static void changePosition_(Actor actor, boolean reversal) {
        /**
         * y1:画出屏幕上方的黑边高度
         */
        float y1 = Math.abs(screenOffestVector2.y);

        /**
         * y2:获取原来的Y坐标
         */
        float y2 = actor.getY();
        /**
         * 设置整个都为方向（上下），就是整体将长度拉长一半在，地面位置不动了
         */
        if (reversal) {
            // This reversed branch matches changePosition exactly; only the plain branch differs.
            actor.setY(LeApplicationConfiguration.screenhight - y1 - (LeApplicationConfiguration.screenhight - 256f - y2));
        } else {

            /**
             * y3：获取转化之前的坐标
             */
            float y3 = y2 - 256f + y1;
            DeBug.Log(ScreenOffest.class, "ScreenOffest转化之前：" + y3 + "       " + (1 - scale));

            // A positive y3 is scaled by scale * (2 - scale) and a negative one by scale squared,
            // so with scale 0.5, 100 becomes 75 and -100 becomes -25.
            float ysc = scale * (y3 + Math.abs(y3) * (1 - scale));

            DeBug.Log(ScreenOffest.class, "ScreenOffest转化之后：" + ysc + "       " + 256f / y1);
            DeBug.Log(ScreenOffest.class, "ScreenOffest   位置间隔：" + actor.getName() + "          " + (y2 - 256f) + "         真没显示的的边：" + y1);
            actor.setY(ysc);
        }
    }
}
