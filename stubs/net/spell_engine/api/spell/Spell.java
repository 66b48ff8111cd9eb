/* Stand-in for Spell Engine's Spell: a cloud's despawn_ticks and the model effects its client draws. */
package net.spell_engine.api.spell;

import java.util.ArrayList;
import java.util.List;

import net.spell_engine.api.spell.fx.ModelEffect;

public class Spell {
    public static class Delivery {
        public static class Cloud {
            public int despawn_ticks;

            public static class ClientData {
                public List<ModelEffect> model_effects = new ArrayList<>();
            }
        }
    }
}
