/*
 * Defines a client-only rain particle that picks its tint, motion, size, lifetime and alpha once
 * at construction. Each tick it then falls under gravity with horizontal damping, fades over its
 * final five ticks and is removed when its lifetime ends or field_3845 is set. The nested Factory
 * hands its one sprite provider to every particle it builds.
 */
package net.belrivan.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Custom raindrop particle for the Healing Rain effect.
 * Spawns green-tinted translucent drops that fall with gravity and fade out.
 */
@Environment(EnvType.CLIENT)
public class HealingRainParticle extends class_4003 {
    /**
     * Kept so the tick can call method_18142 again with the same provider used at construction.
     */
    private final class_4002 spriteProvider;

    protected HealingRainParticle(class_638 world, double x, double y, double z,
                                  double velocityX, double velocityY, double velocityZ,
                                  class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;

        // Green-tinted rain colors
        this.field_3861 = 0.4F + this.field_3840.method_43057() * 0.1F; // r
        this.field_3842 = 0.8F + this.field_3840.method_43057() * 0.15F; // g
        this.field_3859 = 1.0F; // b

        this.field_3852 = velocityX;
        // A drop spawned with zero vertical velocity starts at -0.2.
        this.field_3869 = velocityY - 0.2D; // slight downward bias
        this.field_3850 = velocityZ;

        this.field_17867 = 0.15F + this.field_3840.method_43057() * 0.1F; // scale
        this.field_3847 = 20 + this.field_3840.method_43048(20); // lifetime in ticks
        this.field_3841 = 0.7F + this.field_3840.method_43057() * 0.3F; // alpha
        this.field_3844 = 0.06F; // gravity
        this.method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        // The three current values are saved into the previous ones before any movement changes
        // them.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The old count is compared before incrementing, so with field_3847 of 20 removal happens
        // on the tick that finds 20.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085(); // die
            return;
        }

        // Apply gravity
        this.field_3869 -= this.field_3844;
        // Gravity is subtracted before moving, so a drop starting at -0.2 moves at -0.26 on its
        // first tick.
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        // Slow down horizontally
        this.field_3852 *= 0.98;
        // Repeated 0.98 damping leaves about 0.82 of the horizontal speed after ten ticks.
        this.field_3850 *= 0.98;

        // Fade out in last few ticks
        if (this.field_3866 > this.field_3847 - 5) {
            // Five steps of 0.15 remove 0.75, so an alpha of 0.7 clamps to 0, while 1.0 ends at
            // 0.25.
            this.field_3841 = Math.max(0F, this.field_3841 - 0.15F);
        }

        // Remove if touching ground
        if (this.field_3845) {
            this.method_3085();
        }

        this.method_18142(this.spriteProvider);
    }

    public class_3999 method_18122() {
        return class_3999.field_17829; // translucent render layer
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                    double x, double y, double z,
                                    double velocityX, double velocityY, double velocityZ) {
            return new HealingRainParticle(world, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);
        }
    }
}
