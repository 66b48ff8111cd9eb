/* Stand-in for Minecraft's TrackedData: the key of a tracked value. */
package net.minecraft;

public class class_2940<T> {
}
