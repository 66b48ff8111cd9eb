/* Stand-in for Spell Engine's ModelEffectOperations: renderEffect keeps what it is handed to draw. */
package net.spell_engine.client.render;

import java.util.ArrayList;
import java.util.List;

import net.spell_engine.api.spell.fx.ModelEffect;

public class ModelEffectOperations {
    public static final List<ModelEffect> drawn = new ArrayList<>();

    public static void renderEffect(ModelEffect effect) {
        drawn.add(effect);
    }
}
