package net.belrivan.mixin;

import net.belrivan.client.CloudRenderContext;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.client.render.SpellCloudRenderer;
import net.spell_engine.entity.SpellCloud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the SpellCloud instance around each renderModelFx call so the inner
 * ModelEffectOperationsMixin can look up the spell-cloud context without
 * threading the instance through ModelEffectOperations.renderEffect.
 */
@Mixin(value = SpellCloudRenderer.class, remap = false)
public abstract class SpellCloudRendererMixin {

    /**
     * The cloud is set at HEAD and cleared at RETURN of renderModelFx, so only renderEffect calls
     * made inside it see a cloud.
     */
    @Inject(
            method = "renderModelFx",
            at = @At("HEAD"),
            remap = false,
            require = 0  // soft-apply: if the method isn't present in some Spell Engine
                         // build (name change, signature change), skip the injection
                         // rather than failing.
    )
    private void captureCloud(
            SpellCloud cloud,
            Spell.Delivery.Cloud.ClientData cloudData,
            float tickDelta,
            class_4587 matrixStack,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci
    ) {
        // This is set before the method body runs, so every model effect rendered for this cloud
        // sees it.
        CloudRenderContext.set(cloud);
    }

    @Inject(
            method = "renderModelFx",
            at = @At("RETURN"),
            remap = false,
            require = 0
    )
    private void releaseCloud(
            SpellCloud cloud,
            Spell.Delivery.Cloud.ClientData cloudData,
            float tickDelta,
            class_4587 matrixStack,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci
    ) {
        // Clearing makes later renders outside a cloud see null, so their effects pass through
        // unchanged.
        CloudRenderContext.clear();
    }
}
