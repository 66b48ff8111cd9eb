/*
 * Checks, by rendering Main's stub cloud through SpellCloudRenderer, which belrivan model effects
 * get the animation that ends at their duration moved so it ends when the cloud ends, and which
 * effects are drawn as they are.
 */
package net.belrivan;

import static net.minecraft.client.main.Main.cloud;
import static net.minecraft.client.main.Main.effect;
import static net.minecraft.client.main.Main.render;
import static net.minecraft.client.main.Main.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import net.spell_engine.api.spell.fx.ModelEffect;
import net.spell_engine.client.render.ModelEffectOperations;
import org.junit.Test;

/** Loaded through Knot, so the mixins apply; Main's cloud ends at age 100. */
public class CloudEndTest {

    @Test
    public void activeCloudMovesClosingAnimationsToItsEnd() {
        ModelEffect effect = effect("belrivan:x", 40);
        // A duration of 40 against the cloud's end at 100 gives a shift of 60, so the 30..40
        // window, which ends at the duration, becomes 90..100 while 0..10 stays; the second
        // assertion shows the original effect keeps its windows.
        assertEquals("90..100 0..10", windows(render(cloud(50), effect).get(0)));
        assertEquals("30..40 0..10", windows(effect));
    }

    @Test
    public void despawningCloudEndsAtTheEndOfItsPhase() {
        assertEquals("90..100 0..10", windows(render(cloud(95), effect("belrivan:x", 40)).get(0)));
    }

    @Test
    public void effectsLeftAsTheyAre() {
        ModelEffect spawning = effect("belrivan:x", 40);
        // At age 0 the cloud is still spawning, so the very same object is drawn.
        assertSame(spawning, render(cloud(0), spawning).get(0));
        ModelEffect[] effects = {
            effect("spell_engine:x", 40), effect(null, 40), effect("belrivan:x", 0), effect("belrivan:x", 100)
        };
        assertEquals(List.of(effects), render(cloud(50), effects));
    }

    @Test
    public void renderEffectOutsideRenderModelFxIsLeftAsItIs() {
        ModelEffect effect = effect("belrivan:x", 40);
        render(cloud(50), effect("belrivan:x", 40));
        ModelEffectOperations.renderEffect(effect);
        assertSame(effect, ModelEffectOperations.drawn.get(1));
    }
}
