/* Stand-in for Minecraft's VertexConsumerProvider, empty. */
package net.minecraft;

public class class_4597 {
}
