/* Stand-in for Spell Engine's ModelEffect: a model shown for duration ticks, moved by timed animations. */
package net.spell_engine.api.spell.fx;

import java.util.ArrayList;
import java.util.List;

public class ModelEffect {
    public String model_id;
    public int duration;
    public List<Animation> animations = new ArrayList<>();

    public ModelEffect copy() {
        ModelEffect copy = new ModelEffect();
        copy.model_id = model_id;
        copy.duration = duration;
        copy.animations = new ArrayList<>(animations);
        return copy;
    }

    public static class Animation {
        public String operation;
        public float x, y, z;
        public String easing;
        public int start, end;
    }
}
