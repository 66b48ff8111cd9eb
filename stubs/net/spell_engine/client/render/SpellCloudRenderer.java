/* Stand-in for Spell Engine's SpellCloudRenderer: draws a cloud's model effects through renderEffect. */
package net.spell_engine.client.render;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.fx.ModelEffect;
import net.spell_engine.entity.SpellCloud;

public class SpellCloudRenderer {
    public void renderModelFx(SpellCloud cloud, Spell.Delivery.Cloud.ClientData cloudData, float tickDelta,
                              class_4587 matrixStack, class_4597 vertexConsumers, int light) {
        // Hands each effect to renderEffect as it is and ignores the matrices, tick delta and
        // light, unlike Spell Engine's renderer.
        for (ModelEffect effect : cloudData.model_effects) {
            ModelEffectOperations.renderEffect(effect);
        }
    }
}
