// Stand-in for the com.twopear.gdx UI toolkit (not served anywhere): a small working replacement.
package com.twopear.gdx.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager {
    static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

    /** Plays "name.wav" of assets/; headless runs get a silent mock from libGDX. */
    public static void playSound(String name) {
        Sound sound = sounds.get(name);
        if (sound == null) sounds.put(name, sound = Gdx.audio.newSound(Gdx.files.internal(name + ".wav")));
        sound.play();
    }
}
