// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.twopear.gdx.LeApplicationConfiguration;
import com.twopear.gdx.utils.Tools;

public class G2dUtils {
    static final ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();

    /** Skeletons come without an atlas: every attachment is skipped. */
    static final AttachmentLoader NO_ATTACHMENTS = new AttachmentLoader() {
        public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
            return null;
        }

        public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
            return null;
        }

        public BoundingBoxAttachment newBoundingBoxAttachment(Skin skin, String name) {
            return null;
        }

        public PathAttachment newPathAttachment(Skin skin, String name) {
            return null;
        }
    };

    public static BitmapFont creatBitmapFont(String fnt) {
        BitmapFont font = fonts.get(fnt);
        if (font == null) fonts.put(fnt, font = new BitmapFont(Gdx.files.internal(fnt)));
        return font;
    }

    public static Label.LabelStyle createLabelStyle(String fnt, Color color) {
        return new Label.LabelStyle(creatBitmapFont(fnt), color);
    }

    public static Label.LabelStyle createLabelStyle(String fnt) {
        return createLabelStyle(fnt, Color.WHITE);
    }

    /** An image of the file; fill stretches it over the virtual screen. */
    public static Actor createActor(String image, boolean fill) {
        Image actor = new Image(Tools.loadDrawable(image));
        if (fill) actor.setSize(LeApplicationConfiguration.screenwidth, LeApplicationConfiguration.screenhight);
        return actor;
    }

    public static SkeletonData creatSpine(String json, float scale) {
        SkeletonJson reader = new SkeletonJson(NO_ATTACHMENTS);
        reader.setScale(scale);
        return reader.readSkeletonData(Gdx.files.internal(json));
    }
}
