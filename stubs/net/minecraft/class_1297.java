/* Stand-in for Minecraft's Entity: only its DataTracker. */
package net.minecraft;

public class class_1297 {
    private final class_2945 dataTracker = new class_2945();

    public class_2945 method_5841() {
        return dataTracker;
    }
}
