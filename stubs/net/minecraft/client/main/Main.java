/* Stand-in for the Minecraft client's Main, the example: prints what a spell cloud's renderer is handed. */
package net.minecraft.client.main;

import java.util.List;
import java.util.stream.Collectors;

import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.fx.ModelEffect;
import net.spell_engine.client.render.ModelEffectOperations;
import net.spell_engine.client.render.SpellCloudRenderer;
import net.spell_engine.entity.SpellCloud;

public class Main {
    /**
     * Prints what the renderer draws for a cloud at ages 0, 50 and 95 instead of starting the game
     * client as Minecraft's Main does.
     */
    public static void main(String[] args) {
        System.out.println("spell cloud: spawn time 5, time to live 100, despawn_ticks 10");
        for (int age : new int[] {0, 50, 95}) {
            SpellCloud cloud = cloud(age);
            String phase = cloud.isSpawning() ? "spawning" : cloud.isDespawning() ? "despawning" : "active";
            System.out.println("age " + age + ", " + phase + ":");
            ModelEffect[] effects = {effect("belrivan:healing_rain", 40), effect("spell_engine:cloud", 40)};
            for (ModelEffect drawn : render(cloud, effects)) {
                System.out.println("  " + drawn.model_id + ": " + windows(drawn));
            }
        }
    }

    public static SpellCloud cloud(int age) {
        Spell.Delivery.Cloud cloudData = new Spell.Delivery.Cloud();
        cloudData.despawn_ticks = 10;
        SpellCloud cloud = new SpellCloud(cloudData, 5, 100);
        while (cloud.age < age) cloud.tick();
        return cloud;
    }

    public static List<ModelEffect> render(SpellCloud cloud, ModelEffect... effects) {
        Spell.Delivery.Cloud.ClientData clientData = new Spell.Delivery.Cloud.ClientData();
        clientData.model_effects.addAll(List.of(effects));
        ModelEffectOperations.drawn.clear();
        new SpellCloudRenderer().renderModelFx(cloud, clientData, 0, null, null, 0);
        return ModelEffectOperations.drawn;
    }

    public static ModelEffect effect(String modelId, int duration) {
        ModelEffect effect = new ModelEffect();
        effect.model_id = modelId;
        effect.duration = duration;
        for (int start : new int[] {30, 0}) {
            ModelEffect.Animation animation = new ModelEffect.Animation();
            animation.start = start;
            animation.end = start + 10;
            effect.animations.add(animation);
        }
        return effect;
    }

    public static String windows(ModelEffect effect) {
        return effect.animations.stream().map(a -> a.start + ".." + a.end).collect(Collectors.joining(" "));
    }
}
