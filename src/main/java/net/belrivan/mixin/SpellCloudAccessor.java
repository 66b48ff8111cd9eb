/*
 * Exposes SpellCloud's static END_OF_PHASE_AGE field, which the model-effect mixin uses to read a
 * cloud's end-of-phase age.
 */
package net.belrivan.mixin;

import net.minecraft.class_2940;
import net.spell_engine.entity.SpellCloud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Static accessor to SpellCloud.END_OF_PHASE_AGE.
 */
@Mixin(value = SpellCloud.class, remap = false)
public interface SpellCloudAccessor {
    @Accessor(value = "END_OF_PHASE_AGE", remap = false)
    static class_2940<Integer> endOfPhaseAge() {
        // Mixin replaces this body when applied, so it only runs if the accessor was not applied.
        throw new AssertionError();
    }
}
