/* Stand-in for Spell Engine's SpellCloud: its phases by age, and END_OF_PHASE_AGE tracking when each ends. */
package net.spell_engine.entity;

import net.minecraft.class_1297;
import net.minecraft.class_2940;
import net.spell_engine.api.spell.Spell;

public class SpellCloud extends class_1297 {
    private static final class_2940<Integer> END_OF_PHASE_AGE = new class_2940<>();
    private final Spell.Delivery.Cloud cloudData;
    private final int spawnTime, timeToLive;
    public int age = -1;

    public SpellCloud(Spell.Delivery.Cloud cloudData, int spawnTime, int timeToLive) {
        this.cloudData = cloudData;
        this.spawnTime = spawnTime;
        this.timeToLive = timeToLive;
        // Ticking here brings age to 0; a Minecraft entity is ticked by its world, not when it is
        // built.
        tick();
    }

    public void tick() {
        age++;
        int end = isSpawning() ? spawnTime : isDespawning() ? timeToLive : timeToLive - cloudData.despawn_ticks;
        method_5841().method_12778(END_OF_PHASE_AGE, end);
    }

    public boolean isSpawning() {
        return age < spawnTime;
    }

    public boolean isDespawning() {
        return age >= timeToLive - cloudData.despawn_ticks;
    }

    public Spell.Delivery.Cloud getCloudData() {
        return cloudData;
    }
}
