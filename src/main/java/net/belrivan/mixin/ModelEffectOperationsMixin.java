package net.belrivan.mixin;

import java.util.ArrayList;

import net.belrivan.client.CloudRenderContext;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.fx.ModelEffect;
import net.spell_engine.client.render.ModelEffectOperations;
import net.spell_engine.entity.SpellCloud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Shifts the closing animations of model effects rendered for a spell cloud so
 * that they finish at the cloud's real end of life (end of phase plus
 * despawn_ticks, or end of phase once the cloud is already despawning).
 *
 * Activates only inside the {@link SpellCloudRendererMixin} capture region and
 * only for model_ids under the belrivan: namespace.
 */
@Mixin(value = ModelEffectOperations.class, remap = false)
public abstract class ModelEffectOperationsMixin {

    /**
     * Replaces the first ModelEffect argument of renderEffect with a copy whose
     * animations ending at the effect's duration are moved to the cloud's end.
     * The cloud being rendered is taken from {@link CloudRenderContext}.
     */
    @ModifyVariable(
            method = "renderEffect",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false,
            require = 0
    )
    private static ModelEffect shiftEndAnimations(ModelEffect me) {
        // A null cloud means this render is not happening inside a spell cloud's model rendering,
        // so the effect passes through unchanged.
        SpellCloud cloud = CloudRenderContext.current();
        if (cloud == null) return me;
        if (me.duration <= 0) return me;
        if (me.model_id == null || !me.model_id.startsWith("belrivan:")) return me;
        if (cloud.isSpawning()) return me; // spawn phase keeps its own timeline

        Spell.Delivery.Cloud cloudData = cloud.getCloudData();
        if (cloudData == null) return me;

        // The cloud's real last tick: the end of its phase, plus the despawn
        // time unless despawning has already begun.
        int endOfPhase = cloud.method_5841().method_12789(SpellCloudAccessor.endOfPhaseAge());
        int cloudEnd = cloud.isDespawning() ? endOfPhase : endOfPhase + cloudData.despawn_ticks;
        // A negative shift moves animations earlier. Example: endOfPhase 200 with despawn_ticks
        // 20, not despawning, gives cloudEnd 220; a duration of 100 gives shift 120.
        int shift = cloudEnd - me.duration;
        if (shift == 0) return me;

        // The incoming effect is never modified. Only the copy receives the new animation list.
        ModelEffect shifted = me.copy();
        ArrayList<ModelEffect.Animation> newAnims = new ArrayList<>(me.animations.size());
        for (ModelEffect.Animation animation : me.animations) {
            // Only animations ending exactly at the duration move. Start and end shift together,
            // so the length is kept: 80..100 becomes 200..220.
            if (animation.end == me.duration) {
                ModelEffect.Animation moved = new ModelEffect.Animation();
                moved.operation = animation.operation;
                moved.x = animation.x;
                moved.y = animation.y;
                moved.z = animation.z;
                moved.easing = animation.easing;
                moved.start = animation.start + shift;
                moved.end = animation.end + shift;
                newAnims.add(moved);
            } else {
                // Unmoved animations are the same objects as in the original list.
                newAnims.add(animation);
            }
        }
        shifted.animations = newAnims;

        return shifted;
    }
}
