package net.belrivan.client;

import net.spell_engine.entity.SpellCloud;

/**
 * The spell cloud being rendered on this thread, held by SpellCloudRendererMixin
 * during renderModelFx for ModelEffectOperationsMixin.
 */
public final class CloudRenderContext {
    private static final ThreadLocal<SpellCloud> CLOUD = new ThreadLocal<>();

    public static void set(SpellCloud cloud) {
        CLOUD.set(cloud);
    }

    public static SpellCloud current() {
        return CLOUD.get();
    }

    /**
     * Must follow every set, even when rendering throws, or later calls of current() on this
     * thread still return the old cloud.
     */
    public static void clear() {
        CLOUD.remove();
    }
}
